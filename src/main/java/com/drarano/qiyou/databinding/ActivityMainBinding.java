/*
 * Maps the activity_main layout's views to typed fields, including a CustomViewPager, a
 * CommonTabLayout, and a bottom FrameLayout and LinearLayout. bind or inflate verifies the root
 * tag; the constructor then fills an eight-slot array from VIEW_IDS via mapBindings and casts each
 * slot. invalidateAll then marks the binding dirty and requests a rebind. No variables or observed
 * fields exist, so rebinding only zeroes mDirtyFlags.
 */
package com.drarano.qiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.drarano.qiyou.R;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Seven ids occupy slots 1 to 7; slot 0 stays reserved for the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.customViewPager, 1);
        VIEW_IDS.put(R.id.line, 2);
        VIEW_IDS.put(R.id.flBottom, 3);
        VIEW_IDS.put(R.id.tabLayout, 4);
        VIEW_IDS.put(R.id.llBottom, 5);
        VIEW_IDS.put(R.id.tvDelete, 6);
        VIEW_IDS.put(R.id.tvUp, 7);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.vlibrary.view.CustomViewPager customViewPager;
    @NonNull
    public final android.widget.FrameLayout flBottom;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    /**
     * The root ConstraintLayout, read from slot 0 and kept private.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvUp;

    public ActivityMainBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots are the seven ids plus the root; tvUp at 7, for example, reads the last
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS);
        this.customViewPager = (com.vlibrary.view.CustomViewPager) bindings[1];
        this.flBottom = (android.widget.FrameLayout) bindings[3];
        this.line = (android.view.View) bindings[2];
        this.llBottom = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that bind matched against "layout/activity_main_0".
        this.rootLayout.setTag(null);
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[4];
        this.tvDelete = (android.widget.TextView) bindings[6];
        this.tvUp = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // The flags go from the initial -1 to 1, and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any earlier value with the single bit 0x1, under the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags in the same locked section that read them, so hasPendingBindings
        // becomes false after the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates into root, attaches if requested, and
        // returns the binding for this layout.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag whenever the view is not a root tagged
        // "layout/activity_main_0", including when the tag is null.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
