/*
 * Holds typed references to the views of the view_needbuy layout, such as the CheckBox and the
 * TextView fields, so callers can set text and listeners directly. A static table assigns nine
 * view ids to slots 1 to 9, and the constructor has mapBindings fill a 10-slot array, then casts
 * each slot into its field. The factories reach the constructor through DataBindingUtil.inflate or
 * through bind's tag check. The binding has no variables or observed fields, so a pass only clears
 * the dirty flag.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ViewNeedBuyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CheckBox cbAuto;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvBuyMulti;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvOpenMonth;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvRemain;
    /**
     * Begins at -1 so a pass counts as pending from construction. invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root view. llRoot is a separate view in slot 2, not the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPreview, 1);
        sViewsWithIds.put(R.id.llRoot, 2);
        sViewsWithIds.put(R.id.tvCost, 3);
        sViewsWithIds.put(R.id.tvDiscount, 4);
        sViewsWithIds.put(R.id.tvRemain, 5);
        sViewsWithIds.put(R.id.cbAuto, 6);
        sViewsWithIds.put(R.id.tvBuy, 7);
        sViewsWithIds.put(R.id.tvBuyMulti, 8);
        sViewsWithIds.put(R.id.tvOpenMonth, 9);
    }

    public ViewNeedBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the root slot plus nine ids. A cast below throws if the layout gives that slot a
        // different view type.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbAuto = (CheckBox) bindings[6];
        this.llRoot = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root in slot 0 gives up its plain tag, the layout tag string, once mapBindings has
        // used it.
        this.mboundView0.setTag((Object) null);
        this.tvBuy = (TextView) bindings[7];
        this.tvBuyMulti = (TextView) bindings[8];
        this.tvCost = (TextView) bindings[3];
        this.tvDiscount = (TextView) bindings[4];
        this.tvOpenMonth = (TextView) bindings[9];
        this.tvPreview = (TextView) bindings[1];
        this.tvRemain = (TextView) bindings[5];
        // Records this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Comes after all field assignments, since it schedules a pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The pass happens later, and until then hasPendingBindings returns true.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing, so every variable id is accepted and ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // No values are applied, so the pass only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewNeedBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNeedBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root gives the layout params, and the view is added to root only if attachToRoot is
        // true.
        return (ViewNeedBuyBinding) DataBindingUtil.inflate(inflater, R.layout.view_needbuy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewNeedBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNeedBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view comes back detached and is checked in bind.
        return bind(inflater.inflate(R.layout.view_needbuy, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ViewNeedBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNeedBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the view_needbuy tag string is accepted. Any other tag, or null, throws a
        // RuntimeException that names it.
        if ("layout/view_needbuy_0".equals(view.getTag())) {
            return new ViewNeedBuyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
