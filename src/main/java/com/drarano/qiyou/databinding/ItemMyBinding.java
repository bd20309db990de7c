/*
 * Wraps an inflated item_my row and draws one option from a MyOptionBean: an icon, a title, a side
 * text and its color, and three views shown or hidden by flags. The charge views are public and
 * have ids, for callers to handle. setItem stores the bean, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings clears the flags and, when either bit was set
 * and item is not null, writes all six bound views in one pass.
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
 * Binds item_my to a MyOptionBean: icon, title (退出登录 on the logout row), side text (red when highlighted), dot, line
 * and space.
 */
public class ItemMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chargeLayout, 7);
        // Only chargeLayout and chargeTip have ids, in slots 7 and 8; slots 1 to 6 are the bound
        // views found by binding tag.
        sViewsWithIds.put(R.id.chargeTip, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout chargeLayout;
    @NonNull
    public final android.widget.TextView chargeTip;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.MyOptionBean item;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 9 slots: the root, six bound views and two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.chargeLayout = (android.widget.LinearLayout) bindings[7];
        this.chargeTip = (android.widget.TextView) bindings[8];
        this.mboundView1 = (android.view.View) bindings[1];
        // Removes the tag that mapBindings used to find each bound view, down to the root.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-refresh bit, separate from the 0x1 that setItem sets; both pass the 0x3 mask in
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is taken as item; any other id returns false.
        if (2 == variableId) {
            setItem((com.talmerel.happybook.bean.MyOptionBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.talmerel.happybook.bean.MyOptionBean item) {
        // The bean is not observed, so a change inside it shows only after setItem or
        // invalidateAll.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.talmerel.happybook.bean.MyOptionBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem that arrives during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item nothing is written, and every view keeps its last state.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // Each visibility flag turns true into VISIBLE and false into GONE, so a hidden view
            // also gives up its space in the layout.
            mboundView1.setVisibility(item.isShowSpace() ? android.view.View.VISIBLE : android.view.View.GONE);
            // getIcon is passed as a drawable resource id for setImageResource to resolve.
            mboundView2.setImageResource(item.getIcon());
            // On the logout row the fixed text replaces getTitle, whatever that holds.
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, item.isLogout() ? "退出登录" : item.getTitle());
            mboundView4.setVisibility(item.isShowDot() ? android.view.View.VISIBLE : android.view.View.GONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, item.getDesc());
            // Both colors are opaque ARGB ints and the choice is made on every bind, so binding a
            // non-highlighted item after a highlighted one brings back 0xFF999999.
            mboundView5.setTextColor(item.isHighlight() ? 0xFFFF5B5B : 0xFF999999);
            mboundView6.setVisibility(item.isShowLine() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @NonNull
    public static ItemMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_my into root with the given component, attaching only if
        // attachToRoot is true.
        return DataBindingUtil.<ItemMyBinding>inflate(inflater, R.layout.item_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and builds the binding through bind.
        return bind(inflater.inflate(R.layout.item_my, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_my passes; any other tag, or none, makes bind throw.
        if (!"layout/item_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyBinding(bindingComponent, view);
    }
}
