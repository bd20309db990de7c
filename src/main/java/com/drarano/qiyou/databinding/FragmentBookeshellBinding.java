/*
 * Gives typed access to the five identified views of the fragment_bookeshell layout, which binds
 * no data. The constructor asks mapBindings to walk the inflated tree once and put each view whose
 * id appears in the static table into its slot of a six-slot array, then casts the slots into
 * fields. The static inflate and bind methods create instances, and bind rejects a root view
 * lacking this layout's tag. A dirty-flag word under the instance lock is set by invalidateAll and
 * cleared by executeBindings.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.flyco.tablayout.CommonTabLayout;
import com.drarano.qiyou.R;

public class FragmentBookeshellBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot indices for each view id; slot 0 is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id tabLayout is stored in bindings[1] and cast to the tab widget
        // from an external library.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.srl, 2);
        sViewsWithIds.put(R.id.vf, 3);
        sViewsWithIds.put(R.id.rvShell, 4);
        sViewsWithIds.put(R.id.rvRecent, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvRecent;
    @NonNull
    public final RecyclerView rvShell;
    @NonNull
    public final SwipeRefreshLayout srl;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final ViewFlipper vf;

    /**
     * Every bit set, so hasPendingBindings is true until the first rebind.
     */
    private long dirtyFlags = -1L;
    public FragmentBookeshellBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 6 is the slot count: the root plus the five mapped views.
        final Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, so passing this view to this class's bind again
        // throws.
        this.rootLayout.setTag(null);
        this.rvRecent = (RecyclerView) bindings[5];
        this.rvShell = (RecyclerView) bindings[4];
        // The view with id srl, in slot 2, is a SwipeRefreshLayout from the support library.
        this.srl = (SwipeRefreshLayout) bindings[2];
        this.tabLayout = (CommonTabLayout) bindings[1];
        this.vf = (ViewFlipper) bindings[3];
        // Ties this binding to its root view for later lookup.
        setRootTag(view);
        // Comes after every field assignment, so the rebind it schedules sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because the layout has no variables.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // E.g. just after construction the flag is 1, so this returns true until
            // executeBindings zeroes it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so none is stored and the method reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside one lock means an overlapping invalidateAll is either
            // consumed now or left pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentBookeshellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookeshellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBookeshellBinding>inflate(inflater, com.drarano.qiyou.R.layout.fragment_bookeshell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBookeshellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookeshellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs through bind and its tag check.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.fragment_bookeshell, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBookeshellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookeshellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view from another layout, or one whose tag an earlier bind cleared, makes this
        // throw with the tag it actually has.
        if (!"layout/fragment_bookeshell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookeshellBinding(bindingComponent, view);
    }
}
