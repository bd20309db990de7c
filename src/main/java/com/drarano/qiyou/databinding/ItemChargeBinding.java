/*
 * Wraps one inflated item_charge row and exposes its eight child views as typed fields. The views
 * are found once, in the constructor, through the id table built in the static block. Every
 * inflate and bind factory ends in that constructor, which casts the found views, tags the root
 * and marks the binding dirty. The layout binds no data, so the rebind cycle only sets and clears
 * a flag. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock.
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
 * Binding for the item_charge layout; it declares no variables.
 */
public class ItemChargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the slots run from 1 to 8 and the array length passed in the
        // constructor is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newBg, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tvMoney, 4);
        sViewsWithIds.put(R.id.tvExtra, 5);
        sViewsWithIds.put(R.id.tvMark, 6);
        sViewsWithIds.put(R.id.tvVIPMark, 7);
        sViewsWithIds.put(R.id.tvFirst, 8);
    }
    // views
    @NonNull
    public final android.view.View newBg;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tvExtra;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final android.widget.TextView tvMark;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVIPMark;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemChargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and collects the root plus every view whose id is in
        // sViewsWithIds. A slot number read below must match the one put in the static block, or
        // the cast picks up the wrong view or fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // newBg is held as a plain View, so a view of any type under that id casts without error.
        this.newBg = (android.view.View) bindings[1];
        this.tv1 = (android.widget.TextView) bindings[3];
        this.tvExtra = (android.widget.TextView) bindings[5];
        this.tvFirst = (android.widget.TextView) bindings[8];
        this.tvMark = (android.widget.TextView) bindings[6];
        this.tvMoney = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvVIPMark = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the root has been recognised.
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set, so the first scheduled pass runs once and only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this class uses. The starting value of -1 also counts as
            // pending until the first pass.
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
        // The layout declares no variables, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can ever trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step. With no bound data nothing else
        // happens, so the pass only makes hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets its layout params apply to the row. The row is attached to that
        // parent only when attachToRoot is true.
        return DataBindingUtil.<ItemChargeBinding>inflate(inflater, R.layout.item_charge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy.
        return bind(inflater.inflate(R.layout.item_charge, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this string. A view from any other layout fails here with
        // a RuntimeException that names the tag it found. So does a root already wrapped once,
        // because the constructor nulls its tag.
        if (!"layout/item_charge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChargeBinding(bindingComponent, view);
    }
}
