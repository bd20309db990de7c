/*
 * Binds activity_base. mapBindings walks the inflated tree once into a 12-slot array, and the
 * constructor casts each slot to its field; the four included layouts become child bindings. Work
 * is driven by a dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears
 * it, and each call is passed on to the child bindings. The static inflate and bind methods are
 * the entry points, and bind checks the root tag first.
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
 * Binding for activity_base: the bar (three included layouts on one another), the screen's container, and the loading and error views.
 */
public class ActivityBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 the bar's frame, 2 to 7 the views with ids, and 8 to 11
        // the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The three bar layouts are included inside the view in slot 1 and land in slots 8, 9 and
        // 10, in this order.
        sIncludes.setIncludes(1,
            new String[] {"layout_toolbar", "layout_title_bar", "layout_include_toolbar"},
            new int[] {8, 9, 10},
            new int[] {R.layout.layout_toolbar, R.layout.layout_title_bar, R.layout.layout_include_toolbar});
        // The error layout is included inside errorRefreshLayout, slot 4, and lands in slot 11.
        sIncludes.setIncludes(4,
            new String[] {"layout_error"},
            new int[] {11},
            new int[] {R.layout.layout_error});
        // Maps each view id to its slot, so mapBindings knows where to put the views it finds by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.errorRefreshLayout, 4);
        sViewsWithIds.put(R.id.tvError, 5);
        sViewsWithIds.put(R.id.hintText, 6);
        sViewsWithIds.put(R.id.refreshText, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @Nullable
    public final LayoutErrorBinding errorLayout;
    @NonNull
    public final android.widget.LinearLayout errorRefreshLayout;
    @NonNull
    public final android.widget.TextView hintText;
    @Nullable
    public final LayoutIncludeToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.LinearLayout loadingLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    public final android.widget.TextView refreshText;
    @Nullable
    public final LayoutTitleBarBinding titleBar;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the views and child bindings by slot; the casts below must match the layout, or
        // they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[2];
        this.errorLayout = (LayoutErrorBinding) bindings[11];
        // Makes the included binding a child, so its rebinds are scheduled through this binding.
        setContainedBinding(this.errorLayout);
        this.errorRefreshLayout = (android.widget.LinearLayout) bindings[4];
        this.hintText = (android.widget.TextView) bindings[6];
        this.includeToolbar = (LayoutIncludeToolbarBinding) bindings[10];
        setContainedBinding(this.includeToolbar);
        this.loadingLayout = (android.widget.LinearLayout) bindings[3];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the mapping tag on this unnamed view, since only mapBindings needed it.
        this.mboundView1.setTag(null);
        this.refreshText = (android.widget.TextView) bindings[7];
        this.titleBar = (LayoutTitleBarBinding) bindings[9];
        setContainedBinding(this.titleBar);
        this.toolbar = (LayoutToolbarBinding) bindings[8];
        setContainedBinding(this.toolbar);
        this.tvError = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is used; it replaces the all-ones -1 set at construction.
            mDirtyFlags = 0x1L;
        }
        // Children are marked too, so a full invalidate rebinds the bar and error layouts as well.
        toolbar.invalidateAll();
        titleBar.invalidateAll();
        includeToolbar.invalidateAll();
        errorLayout.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work counts; children are checked after this binding's own flag.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and cleared under the lock, so an invalidate arriving during the
            // pass leaves a fresh flag for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(titleBar);
        executeBindingsOn(includeToolbar);
        executeBindingsOn(errorLayout);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds, attaching the view only if
        // attachToRoot is true.
        return DataBindingUtil.<ActivityBaseBinding>inflate(inflater, R.layout.activity_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params from the XML are not applied,
        // then binds.
        return bind(inflater.inflate(R.layout.activity_base, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag layout/activity_base_0 marks a root inflated from this layout; any other view
        // throws before slots are mapped.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
