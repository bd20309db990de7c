/*
 * Binds one ChargeBean into the item_recharge3 layout. timeText gets the bean's time, priceText
 * its price after a fixed prefix, and the root ConstraintLayout a selected or grey background from
 * isSelect. The bean enters through setCharge or setVariable id 2, which observe it in local slot
 * 0 and mark dirty bit 0x1. Later change events come back through onFieldChange and onChangeCharge
 * as bits 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings consumes those bits, refreshing
 * both texts for 0x1 or 0x4 and the background for any bit; divider is only exposed as a field.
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

public class Recharge3Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The line id lands in slot 3. Slots 1 and 2 go to timeText and priceText through their
        // layout tags, and slot 0 to the root, hence the size 4 below.
        sViewsWithIds.put(R.id.line, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private ChargeBean mCharge;

    @NonNull
    public final View divider;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;

    /**
     * Holds dirty bits 0x1 (bean replaced or whole-object change), 0x2 (select changed) and 0x4
     * (refresh all); it is -1 only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public Recharge3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // divider keeps its tag, while the root and both text views, which executeBindings writes,
        // have theirs cleared.
        this.divider = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 4 alone satisfies both masks used in executeBindings,
                // so any earlier bits are covered.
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
        // Switches observed slot 0 to the new bean, so events from a previous bean no longer reach
        // onFieldChange.
        updateRegistration(0, Charge);
        this.mCharge = Charge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The views change only when executeBindings later runs, not within this setter.
        super.requestRebind();
    }
    @Nullable
    public ChargeBean getCharge() {
        return mCharge;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; an event for any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCharge((ChargeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharge(ChargeBean Charge, int fieldId) {
        // 0: whole object changed, 9: the "select" property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // A select change marks only 0x2. The background is recomputed but neither time nor
            // price is re-read, so changes to them made without a field-0 event stay unseen until
            // the next 0x1 or 0x4.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String tvTime = null;
        Drawable root_selectedint0 = null;
        java.lang.String tvPrice = null;
        // Taking and zeroing the bits in one locked step means a change signalled during this pass
        // leaves new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargeBean charge = mCharge;

        if ((dirtyFlags & 0x7L) != 0) {



                // Mask 0x5 covers a new bean (0x1) and a full refresh (0x4); for those, both texts
                // are recomputed from the same null check.
                if ((dirtyFlags & 0x5L) != 0) {


                        // read charge != null
                        boolean chargeJavaLangObjectNull = false;
                        // read charge != null ? charge.getPrice() : null
                        java.lang.String chargePrice = null;
                        // read charge.getPrice()
                        java.lang.String chargePricePrice = null;
                        // read charge != null ? charge.getTime() : null
                        java.lang.String chargeTime = null;
                        // read charge.getTime()
                        java.lang.String chargeTimeTime = null;
                        // read "￥" + (charge.getPrice())
                        java.lang.String chargePricePricePriceTextAndroidStringChargePriceYuan = null;

                        chargeJavaLangObjectNull = (charge) != (null);
                        if (chargeJavaLangObjectNull) {


                            chargePrice = charge.getPrice();
                            chargeTime = charge.getTime();
                        }
                        if (chargeJavaLangObjectNull) {


                            chargePricePrice = chargePrice;
                            chargeTimeTime = chargeTime;
                        }

                            // When charge is null, chargePricePrice is null, and the concatenation
                            // produces the prefix plus the four letters null rather than an empty
                            // string.
                            chargePricePricePriceTextAndroidStringChargePriceYuan = (("\uffe5") + (chargePricePrice));

                        tvPrice = chargePricePricePriceTextAndroidStringChargePriceYuan;
                        // tvTime is passed on unchanged, so with a null bean it stays null.
                        tvTime = chargeTimeTime;
                }


                // Worked case: mDirtyFlags 0x2 gives 0x2 & 0x7 = 2, so this block runs, while 0x2
                // & 0x5 = 0 skipped the text block above.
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


                        // read charge != null ? charge.isSelect() : false ? @drawable/shape_recharge_selected : @drawable/shape_corner_stroke_grey
                        Drawable chargeSelectRootSelectedRootNormal = null;

                        // Selected beans use shape_recharge_selected here; a null bean counts as
                        // not selected and gets shape_corner_stroke_grey.
                        if (chargeSelect) {
                            chargeSelectRootSelectedRootNormal = getDrawableFromResource(rootLayout, R.drawable.shape_recharge_selected);
                        }
                        else {
                            chargeSelectRootSelectedRootNormal = getDrawableFromResource(rootLayout, R.drawable.shape_corner_stroke_grey);
                        }

                        root_selectedint0 = chargeSelectRootSelectedRootNormal;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Reached for any of the three bits, so every pass with work sets the background
            // again, even when only the texts changed.
            ViewBindingAdapter.setBackground(this.rootLayout, root_selectedint0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both texts are written together, only when bit 0x1 or 0x4 was set.
            LoadImageUtil.setTextIfNotNull(this.priceText, tvPrice);
            LoadImageUtil.setTextIfNotNull(this.timeText, tvTime);
        }
    }

    @NonNull
    public static Recharge3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Recharge3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Recharge3Binding)DataBindingUtil.<Recharge3Binding>inflate(inflater, com.drarano.qiyou.R.layout.item_recharge3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Recharge3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Recharge3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_recharge3, null, false), bindingComponent);
    }

    @NonNull
    public static Recharge3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Recharge3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, throws RuntimeException naming
        // the tag it found.
        if (!"layout/item_recharge3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Recharge3Binding(bindingComponent, view);
    }
}
