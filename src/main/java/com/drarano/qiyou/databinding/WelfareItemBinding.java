/*
 * Binds a WelfareBean to the item_welfare layout: the bean's name, rule and integral go into three
 * text views, and ivExtra and tvIntegral change visibility with the integral. setWelfare, reached
 * directly or through setVariable with id 2, stores the bean, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * instance lock, then rewrites the views if either bit is set. Five more views are exposed only by
 * id for callers to use.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.WelfareBean;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.util.RippleTextView;

public class WelfareItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv1, 5);
        sViewsWithIds.put(R.id.tvCoin, 6);
        sViewsWithIds.put(R.id.iv2, 7);
        sViewsWithIds.put(R.id.tvTicket, 8);
        sViewsWithIds.put(R.id.tvAction, 9);
    }
    // views
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView ivExtra;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RippleTextView rtvAction;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvTicket;
    @NonNull
    public final TextView tvName;
    // variables
    @Nullable
    private WelfareBean mWelfare;

    // runtime flags
    private long mDirtyFlags = -1L;

    public WelfareItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root, the four bound views in 1 to 4, and the five id views in 5 to 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.iv1 = (ImageView) bindings[5];
        this.iv2 = (ImageView) bindings[7];
        this.ivExtra = (ImageView) bindings[3];
        this.ivExtra.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rtvAction = (RippleTextView) bindings[9];
        this.tvCoin = (TextView) bindings[6];
        this.tvRule = (TextView) bindings[2];
        this.tvRule.setTag(null);
        this.tvIntegral = (TextView) bindings[4];
        this.tvIntegral.setTag(null);
        this.tvTicket = (TextView) bindings[8];
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it overwrites the initial -1, leaving only 0x2,
                // and executeBindings treats it like a bean change because it tests the mask 0x3.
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
        if (2 == variableId) {
            // A value of another type fails this cast with a ClassCastException; null is accepted.
            setWelfare((WelfareBean) variable);
        }
        else {
            // Any id other than 2 is not this binding's variable, so false is returned.
            variableSet = false;
        }
            return variableSet;
    }

    public void setWelfare(@Nullable WelfareBean Welfare) {
        this.mWelfare = Welfare;
        synchronized(this) {
            // ORed rather than assigned so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 before scheduling the rebind that applies the new bean.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public WelfareBean getWelfare() {
        return mWelfare;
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
        java.lang.String welfareRule = null;
        java.lang.String integralInt0 = null;
        int integralVisibility = 0;
        int welfareIntegral = 0;
        java.lang.String welfareName = null;
        WelfareBean welfare = mWelfare;

        // Runs when the bean changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the name and rule stay null and the integral stays 0, so the
                // integral views end up hidden.
                if (welfare != null) {
                    // read welfare.rule
                    welfareRule = welfare.getRule();
                    // read welfare.integral
                    welfareIntegral = welfare.getIntegral();
                    // read welfare.name
                    welfareName = welfare.getName();
                }


                boolean integralIsZero = (welfareIntegral == 0);
                // Concatenation turns the int into its decimal text; for example, an integral of
                // 25 gives the text 25.
                integralInt0 = ("" + welfareIntegral);
            if((dirtyFlags & 0x3L) != 0) {
                if(integralIsZero) {
                        // Records which side of the zero test was taken in the local copy of the
                        // flags; mDirtyFlags is not changed.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the integral views are hidden when the integral is 0
                if (integralIsZero) {
                        // When the integral is nonzero the visibility keeps its initial 0, which
                        // is View.VISIBLE; for example, integral 0 gives GONE for both ivExtra and
                        // tvIntegral, while integral 5 shows them with the text 5.
                        integralVisibility = View.GONE;
                }
        }
        // Writes under the same mask, so a rebind with no flag set leaves the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivExtra.setVisibility(integralVisibility);
            LoadImageUtil.setTextIfNotNull(this.tvRule, welfareRule);
            // The text is set even when it is 0; the visibility set next hides it.
            LoadImageUtil.setTextIfNotNull(this.tvIntegral, integralInt0);
            this.tvIntegral.setVisibility(integralVisibility);
            LoadImageUtil.setTextIfNotNull(this.tvName, welfareName);
        }
    }
    @NonNull
    public static WelfareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WelfareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WelfareItemBinding)DataBindingUtil.<WelfareItemBinding>inflate(inflater, R.layout.item_welfare, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WelfareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_welfare, null, false), bindingComponent);
    }
    @NonNull
    public static WelfareItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WelfareItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_welfare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelfareItemBinding(bindingComponent, view);
    }
}
