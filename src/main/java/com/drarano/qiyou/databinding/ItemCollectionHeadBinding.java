/*
 * Wraps the item_collection_head view and binds one variable, a click listener, onto the three
 * entry layouts. setClickListener stores the listener, marks bit 0x1 dirty and asks for a rebind,
 * while invalidateAll marks bit 0x2. executeBindings snapshots the flags under the lock and, if
 * either bit is set, installs the current listener on llCheckIn, llInvite and llRookie. The pager,
 * indicator and tab layout are only exposed as fields for the caller to set up.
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
 * Binding for item_collection_head: banner pager, entry buttons for sign-in, rookie welfare and invite, and the list tabs.
 */
public class ItemCollectionHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 index the array from mapBindings, with the root at slot 0. That gives the
        // length of 7 used in the constructor.
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.llCheckIn, 2);
        sViewsWithIds.put(R.id.llInvite, 3);
        sViewsWithIds.put(R.id.llRookie, 4);
        sViewsWithIds.put(R.id.loopViewPager, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
    }
    @NonNull
    public final com.vlibrary.view.viewpagerindicator.CirclePageIndicator indicator;
    @NonNull
    public final android.widget.LinearLayout llCheckIn;
    @NonNull
    public final android.widget.LinearLayout llInvite;
    @NonNull
    public final android.widget.LinearLayout llRookie;
    @NonNull
    public final com.vlibrary.view.autoscrollviewpager.LoopViewPager loopViewPager;
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the last listener given, which may be null. A null listener is installed as is,
     * removing any earlier one from the three layouts.
     */
    @Nullable
    private View.OnClickListener clickListener;
    /**
     * Bit 0x1 tracks the listener and bit 0x2 means rebind everything. The start value of -1 has
     * every bit set.
     */
    private long mDirtyFlags = -1L;

    public ItemCollectionHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on each slot matching the id table. The three custom view types
        // must match what the layout declares under those ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.indicator = (com.vlibrary.view.viewpagerindicator.CirclePageIndicator) bindings[1];
        this.llCheckIn = (android.widget.LinearLayout) bindings[2];
        this.llInvite = (android.widget.LinearLayout) bindings[3];
        this.llRookie = (android.widget.LinearLayout) bindings[4];
        this.loopViewPager = (com.vlibrary.view.autoscrollviewpager.LoopViewPager) bindings[5];
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that bind checked, so the same root cannot pass the tag check
        // twice.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass installs the listener even if none has been set yet,
        // which means null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites every pending bit with 0x2. A pending listener change is covered, because
            // the pass installs whatever listener is stored at that time.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, and notifyPropertyChanged uses the same id. A
        // value of another type under id 2 throws ClassCastException; any other id returns false
        // and stores nothing.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written before the flag is set. A pass that sees the flag therefore also
        // sees the new listener.
        this.clickListener = clickListener;
        synchronized(this) {
            // ORs in the bit rather than assigning it, so a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules a pass instead of updating the views here, so several setter calls before the
        // next frame cost one pass.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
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
        // For example, after setClickListener alone the flags are 0x1, and 0x1 & 0x3 is 1, so all
        // three layouts get the listener. A pass that finds the flags at 0 touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener serves all three entries. It receives the clicked layout as its
            // argument, which is how it can tell them apart.
            this.llCheckIn.setOnClickListener(clickListener);
            this.llInvite.setOnClickListener(clickListener);
            this.llRookie.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ItemCollectionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; root, if given, supplies layout params.
        return DataBindingUtil.<ItemCollectionHeadBinding>inflate(inflater, R.layout.item_collection_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCollectionHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check runs before the
        // constructor.
        return bind(inflater.inflate(R.layout.item_collection_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCollectionHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectionHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_collection_head, or one already wrapped, fails here with a
        // RuntimeException carrying the tag it found.
        if (!"layout/item_collection_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCollectionHeadBinding(bindingComponent, view);
    }
}
