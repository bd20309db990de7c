/*
 * Binds the fragment_bookmall screen. The views are a ConstraintLayout root, an ad view, close and
 * float images, a search text, a tab layout, a top bar, a sign text and a view pager. The
 * constructor fills a nine-slot array by id and casts each slot into a public field. Unlike the
 * private root fields in similar bindings, the root is kept public as clRoot. Every static inflate
 * and bind overload ends in the constructor. The rebind it schedules only clears mDirtyFlags under
 * the instance lock, since the layout binds no data.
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
 * Binding for fragment_bookmall: the store's top bar, tab pager, wall ad and activity float.
 */
public class FragmentBookmallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so mapBindings receives null for includes and resolves
        // views by id only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 8 in this order, so adView comes from bindings[1] and vp from
        // bindings[8].
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.ivFloat, 3);
        sViewsWithIds.put(R.id.searchBar, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.topBar, 6);
        sViewsWithIds.put(R.id.tvSign, 7);
        sViewsWithIds.put(R.id.vp, 8);
    }
    @NonNull
    public final com.lechuan.midunovel.view.FoxWallView adView;
    @NonNull
    public final android.support.constraint.ConstraintLayout clRoot;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivFloat;
    @NonNull
    public final android.widget.TextView searchBar;
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final com.vlibrary.view.CustomViewPager vp;
    private long mDirtyFlags = -1L;

    public FragmentBookmallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 9 is the root slot plus eight ids. Each cast below throws ClassCastException if
        // the layout uses a different type under that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adView = (com.lechuan.midunovel.view.FoxWallView) bindings[1];
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.ivFloat = (android.widget.ImageView) bindings[3];
        this.searchBar = (android.widget.TextView) bindings[4];
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[5];
        this.topBar = (android.widget.LinearLayout) bindings[6];
        this.tvSign = (android.widget.TextView) bindings[7];
        this.vp = (com.vlibrary.view.CustomViewPager) bindings[8];
        // The root is exposed as clRoot, so callers can reach the ConstraintLayout directly.
        this.clRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind of the same view fail the tag check.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the flags to 1 under the lock, then requests the rebind that runs
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while keeping nothing, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under one lock. Nothing else is applied because no
            // expressions exist.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBookmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated into the given parent, with attachToRoot deciding whether the
        // view is added to it.
        return DataBindingUtil.<FragmentBookmallBinding>inflate(inflater, R.layout.fragment_bookmall, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBookmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root receives no parent layout params before the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_bookmall, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBookmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookmallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a fragment_bookmall root that has not yet been bound passes. Other views throw with
        // the tag they carry.
        if (!"layout/fragment_bookmall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookmallBinding(bindingComponent, view);
    }
}
