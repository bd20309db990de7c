/*
 * Binds one ranking-menu row. The constructor maps the item_rank_menu FrameLayout root and its
 * single tvTitle, and setItem stores a RankMenuBean and sets bit 0x1. executeBindings then pushes
 * the bean's title into tvTitle through LoadImageUtil.setTextIfNotNull. Bit 0x2 in mDirtyFlags
 * marks a full invalidation, and both bits are read and cleared together under the object lock.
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
 * Binding for item_rank_menu: one ranking kind, its title taken from its RankMenuBean.
 */
public class ItemRankMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvTitle takes slot 1 and slot 0 is the root, which is why the constructor asks
        // mapBindings for a 2-slot array.
        sViewsWithIds.put(R.id.tvTitle, 1);
    }
    // views
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.RankMenuBean item;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemRankMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag now that mapping is done, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment leaves only 0x2 pending, which still passes the 0x3 test in
            // executeBindings and rebinds tvTitle.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 2 is the only one handled. A false return tells the caller this layout has
        // no such variable.
        if (2 == variableId) {
            setItem((com.talmerel.happybook.bean.RankMenuBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.talmerel.happybook.bean.RankMenuBean item) {
        this.item = item;
        synchronized(this) {
            // ORs in 0x1 so that a pending 0x2 from invalidateAll survives. requestRebind then
            // schedules executeBindings instead of running it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public com.talmerel.happybook.bean.RankMenuBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super call passes a count of 0, so there is
        // no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmerel.happybook.bean.RankMenuBean item = this.item;
        java.lang.String tvTitleValue = null;
        // The 0x3 mask covers both a new item and a full invalidation. If the flags are already 0,
        // for example on a second pass with nothing changed, tvTitle is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, tvTitleValue stays null and is still handed to setTextIfNotNull.
            if (item != null) {
                tvTitleValue = item.getTitle();
            }
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvTitle, tvTitleValue);
        }
    }

    @NonNull
    public static ItemRankMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRankMenuBinding>inflate(inflater, R.layout.item_rank_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRankMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rank_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRankMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_rank_menu passes this check; any other tag throws before the
        // constructor casts the mapped views.
        if (!"layout/item_rank_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRankMenuBinding(bindingComponent, view);
    }
}
