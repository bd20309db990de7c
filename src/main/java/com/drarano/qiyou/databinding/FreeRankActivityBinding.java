/*
 * Provides typed fields for the activity_free_rank views: a FrameLayout root, a GestureLayout and
 * the ranking RecyclerView. Every static factory ends in DataBindingUtil.inflate or in bind, and
 * bind demands the layout's tag before the constructor runs. The constructor finds the views in
 * one tree pass and requests a rebind. After that only the single dirty bit changes, and every
 * method that touches it does so inside synchronized(this).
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
 * Binding for activity_free_rank: the free ranking list inside the fling-detecting layout.
 * It declares no variables.
 */
public class FreeRankActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * gestureLayout is slot 1 and rankRecyclerView slot 2; the root is slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gestureLayout, 1);
        sViewsWithIds.put(R.id.rankRecyclerView, 2);
    }
    // views
    @NonNull
    public final com.talmerel.happybook.views.GestureLayout gestureLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rankRecyclerView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FreeRankActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root and the two ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast requires the view under gestureLayout to be a GestureLayout or a subclass; any
        // other type throws ClassCastException here.
        this.gestureLayout = (com.talmerel.happybook.views.GestureLayout) bindings[1];
        this.rankRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Without the tag, bind() on this root throws, so one root gets one binding.
        this.mboundView0.setTag(null);
        // Saves this binding on the root for later lookup from the view.
        setRootTag(root);
        // Turns the initial -1 into 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit serves as the full mask because no variables exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id by returning true but keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False in every case; no observable field is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the same lock as the read, so a racing invalidateAll is not erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FreeRankActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FreeRankActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the root's layout parameters against root when one is given and
        // attaches only if attachToRoot is true.
        return DataBindingUtil.<FreeRankActivityBinding>inflate(inflater, R.layout.activity_free_rank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FreeRankActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FreeRankActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied; the tag check
        // happens in bind().
        return bind(inflater.inflate(R.layout.activity_free_rank, null, false), bindingComponent);
    }
    @NonNull
    public static FreeRankActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FreeRankActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root from activity_free has a different tag and throws; so does a null
        // tag.
        if (!"layout/activity_free_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FreeRankActivityBinding(bindingComponent, view);
    }
}
