/*
 * Binds popup_multi_buy and exposes its eight identified views as public final fields: a
 * RecyclerView and seven text views, tvStart through tvOK. The constructor collects them in a
 * single mapBindings pass keyed by the id table, clears the root's layout tag and marks itself
 * dirty. No expression is bound, so executeBindings only clears the flag. The caller must supply
 * the list's adapter and all text through the fields.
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
 * Binding for the popup_multi_buy layout; it declares no variables.
 */
public class PopupMultiBuyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Insertion order gives tvStart slot 1 through tvOK slot 8, with recyclerView at slot 3,
        // between tvRemain and tvPrepay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStart, 1);
        sViewsWithIds.put(R.id.tvRemain, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvPrepay, 4);
        sViewsWithIds.put(R.id.tvOriginPrice, 5);
        sViewsWithIds.put(R.id.tvDiscountNumber, 6);
        sViewsWithIds.put(R.id.tvCost, 7);
        sViewsWithIds.put(R.id.tvOK, 8);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvCost;
    @NonNull
    public final android.widget.TextView tvDiscountNumber;
    @NonNull
    public final android.widget.TextView tvOK;
    @NonNull
    public final android.widget.TextView tvOriginPrice;
    @NonNull
    public final android.widget.TextView tvPrepay;
    @NonNull
    public final android.widget.TextView tvRemain;
    @NonNull
    public final android.widget.TextView tvStart;
    /**
     * Kept private because the root is reachable through getRoot; the constructor uses it only to
     * clear the tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public PopupMultiBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus the eight ids, so the highest index read below is 8, for
        // tvOK.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The fields are assigned in name order but their slots are not, so tvStart comes last,
        // from slot 1; each cast must match the type of the view at that id.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tvCost = (android.widget.TextView) bindings[7];
        this.tvDiscountNumber = (android.widget.TextView) bindings[6];
        this.tvOK = (android.widget.TextView) bindings[8];
        this.tvOriginPrice = (android.widget.TextView) bindings[5];
        this.tvPrepay = (android.widget.TextView) bindings[4];
        this.tvRemain = (android.widget.TextView) bindings[2];
        this.tvStart = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker tag after mapping means this root can no longer pass bind's check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and asks for a rebind, so a fresh binding reports pending work
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 1 under the lock; bit 0 is the only flag this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still owed; executeBindings is the only place that
            // writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value discarded, consistent with executeBindings touching no
        // view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change; the superclass was told there are 0 observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and resets the flag atomically with respect to invalidateAll; no view update
            // follows.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupMultiBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupMultiBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the layout id, parent and attach flag to DataBindingUtil rather than checking the
        // tag here.
        return DataBindingUtil.<PopupMultiBuyBinding>inflate(inflater, R.layout.popup_multi_buy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupMultiBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupMultiBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so nothing is attached and no parent layout params are
        // applied before bind verifies the tag.
        return bind(inflater.inflate(R.layout.popup_multi_buy, null, false), bindingComponent);
    }
    @NonNull
    public static PopupMultiBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupMultiBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from popup_comment carries layout/popup_comment_0 and fails here, with that tag
        // in the message.
        if (!"layout/popup_multi_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupMultiBuyBinding(bindingComponent, view);
    }
}
