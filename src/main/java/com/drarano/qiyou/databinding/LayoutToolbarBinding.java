/*
 * Wraps an inflated layout_toolbar tree and exposes sixteen child views as final fields fixed in
 * the constructor. Among them are a support Toolbar, a CommonTabLayout, the EditText etSearch and
 * several TextViews. sViewsWithIds assigns each id a slot in the mapBindings result, and the
 * constructor casts each slot to its field's type, with the root FrameLayout in slot 0 kept
 * private. No variables or observable fields exist, so the dirty flag only moves from
 * invalidateAll to executeBindings. bind checks the root's tag before the constructor runs.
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
 * Binding for layout_toolbar, the bar of BaseActivity that holds the support Toolbar; it declares no variables.
 */
public class LayoutToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 16 match the bindings array. tabLayout, entered as 9, is read from
        // bindings[9] and cast to CommonTabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarWidget, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.ivSearch, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.searchContainer, 10);
        sViewsWithIds.put(R.id.etSearch, 11);
        sViewsWithIds.put(R.id.ivClearText, 12);
        sViewsWithIds.put(R.id.tvCancel, 13);
        sViewsWithIds.put(R.id.rightView, 14);
        sViewsWithIds.put(R.id.ivRight, 15);
        sViewsWithIds.put(R.id.line, 16);
    }
    // views
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.RelativeLayout contentContainer;
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivClearText;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.FrameLayout rightView;
    @NonNull
    public final android.widget.LinearLayout searchContainer;
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Typed as the support-library Toolbar, so the layout must use that class for the cast to
     * succeed.
     */
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarWidget;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LayoutToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: the root plus sixteen ids, one past the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // A class mismatch between a field and the layout's view throws ClassCastException here,
        // during construction.
        this.backButton = (android.widget.ImageView) bindings[3];
        this.contentContainer = (android.widget.RelativeLayout) bindings[2];
        this.etSearch = (android.widget.EditText) bindings[11];
        this.ivBack = (android.widget.ImageView) bindings[4];
        this.ivClearText = (android.widget.ImageView) bindings[12];
        this.ivRight = (android.widget.ImageView) bindings[15];
        this.ivSearch = (android.widget.ImageView) bindings[5];
        this.line = (android.view.View) bindings[16];
        this.rightView = (android.widget.FrameLayout) bindings[14];
        this.searchContainer = (android.widget.LinearLayout) bindings[10];
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[9];
        this.title = (android.widget.TextView) bindings[6];
        this.titleText = (android.widget.TextView) bindings[7];
        this.toolbarWidget = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvCancel = (android.widget.TextView) bindings[13];
        this.tvTitle = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag after mapping makes a repeated bind on this view throw.
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The new binding reports pending work until executeBindings first runs.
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

    /**
     * No fields are observed, so a change report never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent invalidateAll from being dropped.
        // Nothing afterward uses the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutToolbarBinding>inflate(inflater, R.layout.layout_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout params are not applied until the caller
        // attaches it.
        return bind(inflater.inflate(R.layout.layout_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is null or belongs to a different layout, naming the found tag.
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarBinding(bindingComponent, view);
    }
}
