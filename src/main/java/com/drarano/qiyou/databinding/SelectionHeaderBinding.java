/*
 * Holds typed references to the views of the item_selection_header layout under one-letter field
 * names. The constructor makes one mapBindings pass with the id-to-slot table from the static
 * block, and each field is cast from the slot its id was given, so the table and the casts must
 * stay in step. The static inflate forms either go through DataBindingUtil or inflate the layout
 * and pass its root to bind, which checks the layout tag first. No variables are declared, so the
 * dirty flag only records one pending rebind, and executeBindings clears it without touching any
 * view.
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
 * Binding for item_selection_header under its shrunken field names: f the banner pager, c its
 * indicator, a the ranking entry and b the VIP entry. It declares no variables.
 */
public class SelectionHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the four ids take 1 to 4; f is cast from slot 1, c from
        // 2, a from 3 and b from 4.
        sViewsWithIds.put(R.id.loopViewPager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.clRank, 3);
        sViewsWithIds.put(R.id.clVIP, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout a;
    @NonNull
    public final android.widget.LinearLayout b;
    @NonNull
    public final com.vlibrary.view.viewpagerindicator.CirclePageIndicator c;
    @NonNull
    public final com.vlibrary.view.autoscrollviewpager.LoopViewPager f;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SelectionHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 5 slots: root plus the four ids in the table; another id needs this count raised, or its
        // view has no slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The field order differs from the slot order; each index here comes from the table above,
        // so renaming or reordering fields must keep these numbers.
        this.f = (com.vlibrary.view.autoscrollviewpager.LoopViewPager) bindings[1];
        this.c = (com.vlibrary.view.viewpagerindicator.CirclePageIndicator) bindings[2];
        this.a = (android.widget.LinearLayout) bindings[3];
        this.b = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag, so bind on this root a second time fails the tag check;
        // setRootTag then records this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single rebind bit; requestRebind then schedules executeBindings, which
            // clears it.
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
            // Cleared under the lock invalidateAll uses, so a rebind requested from another thread
            // is not lost; hasPendingBindings reads false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SelectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SelectionHeaderBinding>inflate(inflater, R.layout.item_selection_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the XML layout params of the root are not applied to any
        // container.
        return bind(inflater.inflate(R.layout.item_selection_header, null, false), bindingComponent);
    }
    @NonNull
    public static SelectionHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectionHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check uses the layout name item_selection_header, not the class name; a root from
        // another layout, or with no tag, throws a RuntimeException.
        if (!"layout/item_selection_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectionHeaderBinding(bindingComponent, view);
    }
}
