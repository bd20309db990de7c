/*
 * Wraps the item_free_header view and exposes its banner pager, page indicator and three image
 * entries as fields. The caller wires up adapters and clicks; nothing is bound from data. Every
 * inflate or bind call ends in the constructor, which finds the five children in one walk, clears
 * the root's marker tag and queues a pass. That pass, executeBindings, only resets the pending
 * flag that invalidateAll and the initial -1 leave set.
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
 * Binding for item_free_header: the banner pager with its indicator and the three free-zone
 * entries. It declares no variables.
 */
public class ItemFreeHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the mapBindings array. Slots 1 to 5 are children and slot 0 is
        // the root, hence the length of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerPager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.ivFreeBoy, 3);
        sViewsWithIds.put(R.id.ivFreeGirl, 4);
        sViewsWithIds.put(R.id.ivFreeRank, 5);
    }
    // views
    @NonNull
    public final com.vlibrary.view.autoscrollviewpager.LoopViewPager bannerPager;
    @NonNull
    public final com.vlibrary.view.viewpagerindicator.CirclePageIndicator indicator;
    @NonNull
    public final android.widget.ImageView ivFreeBoy;
    @NonNull
    public final android.widget.ImageView ivFreeGirl;
    @NonNull
    public final android.widget.ImageView ivFreeRank;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemFreeHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and the five listed views. A view whose id is missing from the table
        // gets no slot and no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The pager and indicator are library view types. The cast fails with ClassCastException
        // if the layout puts another view type under either id.
        this.bannerPager = (com.vlibrary.view.autoscrollviewpager.LoopViewPager) bindings[1];
        this.indicator = (com.vlibrary.view.viewpagerindicator.CirclePageIndicator) bindings[2];
        this.ivFreeBoy = (android.widget.ImageView) bindings[3];
        this.ivFreeGirl = (android.widget.ImageView) bindings[4];
        this.ivFreeRank = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Wipes the layout marker once it has been verified. Calling the static bind again on this
        // root therefore fails its tag check.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Queues the first pass; with nothing bound, its only effect is to clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 1 stands for the whole binding, and it replaces whatever was pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until a pass has run after construction or after invalidateAll, since
            // the start value -1 is also non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as accepted and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing triggers a rebind from field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. No view update follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFreeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFreeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_free_header under the given parent and returns this
        // binding for it.
        return DataBindingUtil.<ItemFreeHeaderBinding>inflate(inflater, R.layout.item_free_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFreeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFreeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_free_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFreeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFreeHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Any other value, including null, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_free_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFreeHeaderBinding(bindingComponent, view);
    }
}
