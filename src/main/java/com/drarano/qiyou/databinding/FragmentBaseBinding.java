/*
 * Gives typed access to the views of the fragment_base layout, whose root is a RelativeLayout
 * exposed as a public field. A static table assigns each identified view a slot; the constructor
 * lets mapBindings fill an eight-slot array in one pass over the inflated tree, then casts each
 * slot into a field. The static inflate and bind methods are the only ways in shown here, and bind
 * first checks the root view's layout tag. A lock-guarded dirty-flag word records a pending
 * rebind, and executeBindings does nothing beyond clearing it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.vlibrary.view.UITextView;

public class FragmentBaseBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 hold the mapped views; slot 0 always holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id llErrorRefresh lands in bindings[1] and is cast to
        // LinearLayout for the field of the same name.
        sViewsWithIds.put(R.id.llErrorRefresh, 1);
        sViewsWithIds.put(R.id.ivError, 2);
        sViewsWithIds.put(R.id.tvStateMsg, 3);
        sViewsWithIds.put(R.id.tvRefresh, 4);
        sViewsWithIds.put(R.id.llLoading, 5);
        sViewsWithIds.put(R.id.ivIcon, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivError;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llErrorRefresh;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final TextView tvMessage;
    /**
     * This view is a UITextView from an external library and is cast as one.
     */
    @NonNull
    public final UITextView tvRefresh;
    @NonNull
    public final TextView tvStateMsg;

    /**
     * -1 sets every bit, so the binding counts as dirty until its first rebind.
     */
    private long dirtyFlags = -1L;
    public FragmentBaseBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 8 is the slot count: the root plus the seven views in sViewsWithIds.
        final Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind required; bind on this same view now throws.
        this.rootLayout.setTag(null);
        this.ivError = (ImageView) bindings[2];
        this.ivIcon = (ImageView) bindings[6];
        this.llErrorRefresh = (LinearLayout) bindings[1];
        this.llLoading = (LinearLayout) bindings[5];
        this.tvMessage = (TextView) bindings[7];
        this.tvRefresh = (UITextView) bindings[4];
        this.tvStateMsg = (TextView) bindings[3];
        // Links this binding to the root view so the library can fetch it from the view.
        setRootTag(view);
        // Requested after all fields are set, so a rebind never sees an unassigned field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout has no variables, so bit 0x1 alone marks it dirty.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, for example right after
            // construction, when the flag is 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the layout declares no variables; the result is true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and zeroed under one lock so an invalidateAll running alongside is not
            // dropped.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding happen together in the library, attaching to root when asked.
        return DataBindingUtil.<FragmentBaseBinding>inflate(inflater, com.drarano.qiyou.R.layout.fragment_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind for validation.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.fragment_base, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_base and not yet bound here carries this tag; any
        // other throws with its current tag in the message.
        if (!"layout/fragment_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseBinding(bindingComponent, view);
    }
}
