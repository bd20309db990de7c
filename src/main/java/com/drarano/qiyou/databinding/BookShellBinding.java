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
 * Binding for fragment_bookeshell_new: the bookshelf grid, its top bar, ad slot and edit bar.
 */
public class BookShellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to a slot in the array from mapBindings. Slot 0 is the root and these
        // fill 1 to 12, so the count of 13 passed to mapBindings is one past the highest.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.llEdit, 2);
        sViewsWithIds.put(R.id.llTop, 3);
        sViewsWithIds.put(R.id.ivEdit, 4);
        sViewsWithIds.put(R.id.ivHistory, 5);
        sViewsWithIds.put(R.id.ivSearch, 6);
        sViewsWithIds.put(R.id.rvBook, 7);
        sViewsWithIds.put(R.id.swipeRefresh, 8);
        sViewsWithIds.put(R.id.tvAction, 9);
        sViewsWithIds.put(R.id.tvReadTime, 10);
        sViewsWithIds.put(R.id.tvSelectAll, 11);
        sViewsWithIds.put(R.id.tvSelected, 12);
    }
    /**
     * The public fields a to l take slots 1 to 12 in the order of the id table above. For example,
     * g is slot 7, the RecyclerView with id rvBook, and h is slot 8, the SwipeRefreshLayout with
     * id swipeRefresh.
     */
    @NonNull
    public final android.widget.FrameLayout a;
    @NonNull
    public final android.widget.LinearLayout b;
    @NonNull
    public final android.widget.LinearLayout c;
    @NonNull
    public final android.widget.ImageView d;
    @NonNull
    public final android.widget.ImageView e;
    @NonNull
    public final android.widget.ImageView f;
    @NonNull
    public final android.support.v7.widget.RecyclerView g;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout h;
    @NonNull
    public final android.widget.TextView i;
    @NonNull
    public final android.widget.TextView j;
    @NonNull
    public final android.widget.TextView k;
    @NonNull
    public final android.widget.TextView l;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1L sets every bit, so a rebind reads as pending before the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BookShellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type the layout has at that slot; a mismatch fails
        // here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.a = (android.widget.FrameLayout) bindings[1];
        this.b = (android.widget.LinearLayout) bindings[2];
        this.c = (android.widget.LinearLayout) bindings[3];
        this.d = (android.widget.ImageView) bindings[4];
        this.e = (android.widget.ImageView) bindings[5];
        this.f = (android.widget.ImageView) bindings[6];
        this.g = (android.support.v7.widget.RecyclerView) bindings[7];
        this.h = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        this.i = (android.widget.TextView) bindings[9];
        this.j = (android.widget.TextView) bindings[10];
        this.k = (android.widget.TextView) bindings[11];
        this.l = (android.widget.TextView) bindings[12];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the "layout/fragment_bookeshell_new_0" tag makes a second bind on this view
        // throw. setRootTag then stores this binding on the root for DataBindingUtil to find.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 is assigned, not ORed. requestRebind schedules executeBindings,
            // which zeroes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and keeps no value; the layout binds no variables.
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
            // The flags are read and zeroed together under the lock, so an invalidateAll that
            // lands after this point still shows as pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BookShellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookShellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BookShellBinding>inflate(inflater, R.layout.fragment_bookeshell_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookShellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookShellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bookeshell_new, null, false), bindingComponent);
    }
    @NonNull
    public static BookShellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookShellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from fragment_bookeshell_new, or already bound and so untagged,
        // throws with its tag in the message.
        if (!"layout/fragment_bookeshell_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookShellBinding(bindingComponent, view);
    }
}
