/*
 * Holds references into the item_read_title layout, a LinearLayout root with one TextView
 * reachable as titleText. It has no bound variables, so its binding pass only clears a dirty bit.
 * Instances come from the static inflate overloads, which all end in bind or in DataBindingUtil,
 * and bind checks the root's tag before calling the constructor. The constructor maps the views,
 * stores the root tag, then marks the binding dirty through invalidateAll. hasPendingBindings
 * reports that state until executeBindings clears it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ReadTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The layout id is mapped to slot 1 of the array that mapBindings fills; slot 0 is the
        // root, which gives the size of 2 passed in the constructor.
        sViewsWithIds.put(R.id.tvTitle, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll in the constructor replaces it
     * with 1.
     */
    private long mDirtyFlags = -1L;

    public ReadTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no local fields, so there are no
        // observed slots for onFieldChange to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so any id is answered with true and nothing else
        // happens.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound, so reading and zeroing the flags under the lock is the whole pass;
        // afterwards hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ReadTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReadTitleBinding)DataBindingUtil.<ReadTitleBinding>inflate(inflater, com.drarano.qiyou.R.layout.item_read_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReadTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_read_title, null, false), bindingComponent);
    }

    @NonNull
    public static ReadTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag fails the check and throws
        // RuntimeException instead of NullPointerException.
        if (!"layout/item_read_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadTitleBinding(bindingComponent, view);
    }
}
