/*
 * Shows one ChargeBean as a recharge option in the item_recharge2 layout. priceText gets the price
 * behind a fixed prefix, and the ConstraintLayout root gets one of two backgrounds depending on
 * the bean's select flag. setCharge, or setVariable with id 2, stores the bean, registers for its
 * changes and marks bit 0x1; the bean's own change events arrive through onFieldChange and mark
 * 0x1 or 0x2. executeBindings later takes and clears the dirty bits and refreshes only the views
 * whose bits are set, with 0x4 from invalidateAll forcing both. titleText and descText are only
 * exposed to callers.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.ChargeBean;
import com.talmerel.happybook.util.LoadImageUtil;

public class Recharge2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids take slots 2 and 3 of the mapBindings array; slot 0 is the root and slot 1 is
        // priceText, found through its layout tag, so the array size is 4.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private ChargeBean mCharge;

    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;

    /**
     * Bit 0x1 means the bean was replaced or changed as a whole, 0x2 that its select property
     * changed, and 0x4 that everything must be redone; -1 marks all bits until the constructor's
     * invalidateAll sets 4.
     */
    private long mDirtyFlags = -1L;

    public Recharge2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, slot 0, which setCharge fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText = (TextView) bindings[3];
        this.priceText = (TextView) bindings[1];
        // priceText and the root are the views this class writes to, and their layout tags are
        // cleared after mapping.
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 4 rather than OR-ing drops any pending bits. That does no harm, because
                // 4 passes both the 0x7 and the 0x5 checks in executeBindings and so refreshes
                // everything.
                mDirtyFlags = 4L;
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
        // 2: id of the "charge" variable
        if (2 == variableId) {
            setCharge((ChargeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCharge(@Nullable ChargeBean Charge) {
        // Replaces whatever bean was observed in slot 0, so events from the new bean reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Charge);
        this.mCharge = Charge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 2 changed; the view update itself waits
        // for the rebind requested next.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ChargeBean getCharge() {
        return mCharge;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCharge((ChargeBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind; any other field id returns false and
     * leaves the views alone.
     */
    private boolean onChangeCharge(ChargeBean Charge, int fieldId) {
        // 0: whole object changed, 9: the "select" property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    // Only 0x2 is set here, so with flags 0x2 the 0x5 check in executeBindings
                    // fails and only the background is redrawn; the price text is not re-read.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String tvPrice = null;
        Drawable root_selectedint0 = null;
        // Flags are copied and zeroed under the lock, so a change that arrives while the views are
        // updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargeBean charge = mCharge;

        if ((dirtyFlags & 0x7L) != 0) {



                // Runs for 0x1 or 0x4, the cases where the price may have changed.
                if ((dirtyFlags & 0x5L) != 0) {


                        // read charge != null
                        boolean chargeJavaLangObjectNull = false;
                        // read charge != null ? charge.getPrice() : null
                        java.lang.String chargePrice = null;
                        // read charge.getPrice()
                        java.lang.String chargePricePrice = null;
                        // read "￥" + (charge.getPrice())
                        java.lang.String chargePricePricePriceTextAndroidStringChargePriceYuan = null;

                        chargeJavaLangObjectNull = (charge) != (null);
                        if (chargeJavaLangObjectNull) {


                            chargePrice = charge.getPrice();
                        }
                        if (chargeJavaLangObjectNull) {


                            chargePricePrice = chargePrice;
                        }

                            // With a null bean chargePricePrice stays null, and Java string
                            // concatenation yields the prefix followed by the text null.
                            chargePricePricePriceTextAndroidStringChargePriceYuan = (("\uffe5") + (chargePricePrice));

                        tvPrice = chargePricePricePriceTextAndroidStringChargePriceYuan;
                }


                if ((dirtyFlags & 0x7L) != 0) {


                        // read charge != null
                        boolean chargeJavaLangObjectNull_1 = false;
                        // read charge != null ? charge.isSelect() : false
                        boolean chargeSelect = false;

                        chargeJavaLangObjectNull_1 = (charge) != (null);
                        if (chargeJavaLangObjectNull_1) {


                            chargeSelect = charge.isSelect();
                        }
                        if((dirtyFlags & 0x7L) != 0) {
                            if(chargeSelect) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }


                        // read charge != null ? charge.isSelect() : false ? @drawable/shape_recharge_selected2 : @drawable/shape_corner_stroke_grey
                        Drawable chargeSelectRootSelectedRootNormal = null;

                        // A null bean leaves chargeSelect false, so it gets the grey stroke
                        // drawable.
                        if (chargeSelect) {
                            chargeSelectRootSelectedRootNormal = getDrawableFromResource(rootLayout, R.drawable.shape_recharge_selected2);
                        }
                        else {
                            chargeSelectRootSelectedRootNormal = getDrawableFromResource(rootLayout, R.drawable.shape_corner_stroke_grey);
                        }

                        root_selectedint0 = chargeSelectRootSelectedRootNormal;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any non-zero flag value passes the 0x7 test, so every pass with work sets the
            // background again.
            ViewBindingAdapter.setBackground(this.rootLayout, root_selectedint0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Skipped for a select-only change (flags 0x2), since 0x2 & 0x5 is 0.
            LoadImageUtil.setTextIfNotNull(this.priceText, tvPrice);
        }
    }

    @NonNull
    public static Recharge2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Recharge2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Recharge2Binding)DataBindingUtil.<Recharge2Binding>inflate(inflater, com.drarano.qiyou.R.layout.item_recharge2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Recharge2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Recharge2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_recharge2, null, false), bindingComponent);
    }

    @NonNull
    public static Recharge2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Recharge2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one without a tag, throws here instead of being
        // mapped with wrong casts.
        if (!"layout/item_recharge2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Recharge2Binding(bindingComponent, view);
    }
}
