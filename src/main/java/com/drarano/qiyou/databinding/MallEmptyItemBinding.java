/*
 * Wraps a view tree inflated from item_mall_extra1 and hands back five child views as public
 * fields for callers to fill in: a divider, three text views and an arrow image. The constructor
 * maps them by id through mapBindings, clears the root's marker tag and marks the binding dirty.
 * Because there is no variable or observed field, executeBindings only resets that flag. Instances
 * come from the inflate overloads, which lead either to DataBindingUtil or to the tag check in
 * bind, or from bind on an already inflated view.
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

/**
 * Binding for item_mall_extra1: a section title with a divider and a more button.
 */
public class MallEmptyItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow the view ids in this order, and the root in slot 0 completes the 6
        // slots the constructor asks for; each number must agree with the cast that reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMore, 3);
        sViewsWithIds.put(R.id.valueText, 4);
        sViewsWithIds.put(R.id.arrowView, 5);
    }
    @NonNull
    public final android.widget.ImageView arrowView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView valueText;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings replaces it with 0.
     */
    private long mDirtyFlags = -1L;

    public MallEmptyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the views indexed by the slot numbers above, so bindings[5] is arrowView; with a
        // slot count below 6, that read would be out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.arrowView = (android.widget.ImageView) bindings[5];
        this.divider = (View) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvMore = (TextView) bindings[3];
        this.valueText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker from the root after lookup, so a second bind on this view no
        // longer passes the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stays true from construction until executeBindings runs, because the constructor
            // leaves the flag at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and value but stores nothing; executeBindings reads no
        // variables.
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
    public static MallEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MallEmptyItemBinding>inflate(inflater, R.layout.item_mall_extra1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Because inflation happens without a parent, the root's layout params are dropped and the
        // caller must add the view to a container itself.
        return bind(inflater.inflate(R.layout.item_mall_extra1, null, false), bindingComponent);
    }

    @NonNull
    public static MallEmptyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallEmptyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected marker names item_mall_extra1 with suffix 0 for the root; any other tag
        // throws a RuntimeException that prints the tag found.
        if (!"layout/item_mall_extra1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallEmptyItemBinding(bindingComponent, view);
    }
}
