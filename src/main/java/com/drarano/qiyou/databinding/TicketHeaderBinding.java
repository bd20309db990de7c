/*
 * Wraps a view tree of the item_ticket_header layout and hands out its six id-tagged children as
 * public fields; it binds no variables. The static inflate and bind methods all reach the
 * constructor. There ViewDataBinding.mapBindings fills a seven-slot array, with the root in slot 0
 * and the views listed in sViewsWithIds in slots 1 to 6, and each slot is cast into its field.
 * Dirty flags guarded by the instance lock let invalidateAll schedule a rebind and
 * hasPendingBindings report it, while executeBindings just resets them.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class TicketHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBG, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.tvMoney, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.ivRiddle, 5);
        sViewsWithIds.put(R.id.tvAction, 6);
    }
    // views
    @NonNull
    public final ImageView ivBG;
    @NonNull
    public final ImageView ivRiddle;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvMoney;

    // runtime flags
    private long mDirtyFlags = -1L;

    public TicketHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the root plus six ids; the count has to grow whenever an id is added above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBG = (ImageView) bindings[1];
        this.ivRiddle = (ImageView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on this same view no longer matches
        // the expected tag and throws.
        this.rootLayout.setTag(null);
        this.tv = (TextView) bindings[2];
        this.tv2 = (TextView) bindings[4];
        this.tvAction = (TextView) bindings[6];
        this.tvMoney = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because no variable owns a bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings runs, since invalidateAll leaves
                // the flags at 0x1.
                return true;
            }
        }
        return false;
    }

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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; either way the binding for
        // the new view is returned.
        return (TicketHeaderBinding)DataBindingUtil.<TicketHeaderBinding>inflate(inflater, R.layout.item_ticket_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_ticket_header, null, false), bindingComponent);
    }
    @NonNull
    public static TicketHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal layout/item_ticket_header_0 exactly; any other value, null included,
        // throws a RuntimeException naming the tag.
        if (!"layout/item_ticket_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketHeaderBinding(bindingComponent, view);
    }
}
