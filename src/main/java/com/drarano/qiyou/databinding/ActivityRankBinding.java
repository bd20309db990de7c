/*
 * Binds the activity_rank layout, whose root is a gesture-handling layout holding a tab container,
 * a tab strip and two lists. The root is kept as the public field gestureLayout rather than a
 * private one. Construction maps the tree once into 5 slots. The rest of the class keeps only a
 * pending-rebind flag, since the layout binds no data.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.drarano.qiyou.R;
import com.talmerel.happybook.views.GestureLayout;

public class ActivityRankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 through 4 name the tab frame, the tab strip, the menu list and the content list. The
     * root fills slot 0, giving the array size of 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flTab, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.rvMenu, 3);
        sViewsWithIds.put(R.id.rvContent, 4);
    }

    @NonNull
    public final FrameLayout flTab;
    @NonNull
    public final GestureLayout gestureLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final RecyclerView rvMenu;
    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * All bits set initially, so a new binding reports pending work.
     */
    private long mDirtyFlags = -1;

    public ActivityRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the 5 views in slot order; for example rvContent comes from index 4 and the root
        // from index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flTab = (FrameLayout) bindings[1];
        // The root is cast to GestureLayout, so the layout's top element must be that type or
        // construction fails.
        this.gestureLayout = (GestureLayout) bindings[0];
        // Clears the root's layout marker tag after it has been mapped.
        this.gestureLayout.setTag(null);
        this.rvContent = (RecyclerView) bindings[4];
        this.rvMenu = (RecyclerView) bindings[3];
        this.tabLayout = (CommonTabLayout) bindings[2];
        // Records the binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flag to one bit under the lock, then schedules executeBindings through the base
     * class.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is non-zero, which holds from construction or invalidateAll
     * until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, storing nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observables are registered, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Consumes the dirty flags under the lock; there are no bound expressions to evaluate after
     * that.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRankBinding)DataBindingUtil.<ActivityRankBinding>inflate(inflater, R.layout.activity_rank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, then relies on bind to verify the marker tag.
     */
    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_rank, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view without the activity_rank marker tag causes a RuntimeException whose message includes
     * the tag found.
     */
    @NonNull
    public static ActivityRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRankBinding(bindingComponent, view);
    }
}
