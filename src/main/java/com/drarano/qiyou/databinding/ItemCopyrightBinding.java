/*
 * Binds an item_copyright layout whose only named child is one text view, exposed as tvCopyright
 * beside a private reference to the root LinearLayout. Construction maps the tree into a two-slot
 * array, clears the root's layout tag, records the binding on the root and schedules a pass. That
 * pass only resets the dirty flag, because no variables exist. Instances come from the static
 * inflate and bind methods.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;

public class ItemCopyrightBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvCopyright, 1);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCopyright;

    public ItemCopyrightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots hold the root and tvCopyright.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag stops the same view from being bound twice, because bind would then see
        // null instead of the expected string.
        this.rootLayout.setTag(null);
        this.tvCopyright = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; executePendingBindings from the
        // library can force it early.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable id is ignored and true is returned, so a caller cannot tell an unknown
        // variable from a stored one.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flag so hasPendingBindings turns false once this pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCopyrightBinding)DataBindingUtil.<ItemCopyrightBinding>inflate(inflater, com.drarano.qiyou.R.layout.item_copyright, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes through bind, so the freshly inflated root must carry the item_copyright tag or
        // the call throws.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_copyright, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCopyrightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCopyrightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Both inflate paths end here or in the library, so this check is the gate for any view
        // handed in by a caller.
        if (!"layout/item_copyright_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCopyrightBinding(bindingComponent, view);
    }
}
