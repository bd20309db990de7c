/*
 * Wraps a view tree of the item_ticket_my_header layout and exposes its one id-tagged child, a
 * CheckableImageView, with no variables bound. Each inflate or bind route reaches the constructor,
 * where ViewDataBinding.mapBindings fills a two-slot array with the root in slot 0 and cbUse in
 * slot 1. invalidateAll, hasPendingBindings and executeBindings share the dirty flags under the
 * instance lock, and executeBindings only resets them.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.CheckableImageView;

public class TicketMyHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 must match the bindings[1] cast in the constructor.
        sViewsWithIds.put(R.id.cbUse, 1);
    }
    // views
    @NonNull
    public final CheckableImageView cbUse;
    @NonNull
    private final ConstraintLayout rootLayout;

    // runtime flags
    private long mDirtyFlags = -1L;

    public TicketMyHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root plus cbUse.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cbUse = (CheckableImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Once the root's layout tag is cleared, bind on the same view fails its tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from the constructor's invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables to store, true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TicketMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TicketMyHeaderBinding)DataBindingUtil.<TicketMyHeaderBinding>inflate(inflater, R.layout.item_ticket_my_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TicketMyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with a null parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_ticket_my_header, null, false), bindingComponent);
    }
    @NonNull
    public static TicketMyHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketMyHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the tag is exactly layout/item_ticket_my_header_0; a
        // null tag also throws.
        if (!"layout/item_ticket_my_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketMyHeaderBinding(bindingComponent, view);
    }
}
