/*
 * Holds direct references to the four text views of the activity_help layout so callers can reach
 * them without looking them up. Every static inflate and bind method ends in the constructor,
 * which maps the view tree once, keeps the views as final fields and marks the binding dirty. No
 * variables or expressions are bound, so each rebind pass only clears the dirty flags.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;

/**
 * Binding for the activity_help layout; it declares no variables.
 */
public class HelpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root layout, so the four ids take slots 1 to 4 and the array size passed in the
        // constructor is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAccount, 1);
        sViewsWithIds.put(R.id.tvCharge, 2);
        sViewsWithIds.put(R.id.tvVIP, 3);
        sViewsWithIds.put(R.id.tvCallback, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView tvAccount;
    @NonNull
    public final android.widget.TextView tvCallback;
    @NonNull
    public final android.widget.TextView tvCharge;
    @NonNull
    public final android.widget.TextView tvVIP;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public HelpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below takes the slot number given in sViewsWithIds, so tvCharge is slot 2 and
        // tvCallback is slot 4. Changing one side without the other would give a field the wrong
        // view or make the cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvAccount = (android.widget.TextView) bindings[1];
        this.tvCallback = (android.widget.TextView) bindings[4];
        this.tvCharge = (android.widget.TextView) bindings[2];
        this.tvVIP = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain marker tag on the root, the tag that bind checks. setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the lock, and requestRebind is called only after the lock is
        // released.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes no variables: both arguments are ignored and the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, which is all a pass does here because no view
        // text comes from a variable. Afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HelpBinding>inflate(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through the marker check in bind.
        return bind(inflater.inflate(R.layout.activity_help, null, false), bindingComponent);
    }
    @NonNull
    public static HelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HelpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose plain tag is the activity_help marker. Any other tag,
        // including none, throws with the tag's value in the message.
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpBinding(bindingComponent, view);
    }
}
