/*
 * Renders one ChargeBean in item_recharge. priceText gets the price after a fixed prefix,
 * moneyText the getMoneyStr value, giftText a label from getGiving divided by 100 that is hidden
 * when giving is 0, and the root a selected or grey background from isSelect. setCharge or
 * setVariable id 2 observes the bean and marks bit 0x1; bean events return through onFieldChange
 * as 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings clears the bits, updating the texts
 * for 0x1 or 0x4 and the background for any bit; firstChargeText is only exposed.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class RechargeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvFirstCharge takes slot 4. Slots 1 to 3 are priceText, moneyText and giftText, found
        // through their layout tags, and slot 0 is the root, so mapBindings is asked for 5.
        sViewsWithIds.put(R.id.tvFirstCharge, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private ChargeBean mCharge;

    @NonNull
    public final TextView giftText;
    @NonNull
    public final TextView firstChargeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView moneyText;

    /**
     * Bit 0x1: bean set or changed as a whole; 0x2: select changed; 0x4: full refresh. The
     * starting -1 is replaced by 4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftText = (TextView) bindings[3];
        this.giftText.setTag(null);
        // firstChargeText keeps its tag; the other text views and the root are written by
        // executeBindings and have their tags cleared.
        this.firstChargeText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.moneyText = (TextView) bindings[2];
        this.moneyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 passes both masks in executeBindings, so overwriting the pending bits still
                // refreshes every bound view.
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
        // Moves observed slot 0 to the new bean, so from now on change events come from it and not
        // from the previous one.
        updateRegistration(0, Charge);
        this.mCharge = Charge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ChargeBean getCharge() {
        return mCharge;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 exists, matching the 1 passed to the super constructor; other ids
        // return false and cause no rebind.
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
            // A select event sets 0x2 alone, which leaves the 0x5 block skipped: the gift, price
            // and money texts are not re-read, only the background.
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
        java.lang.CharSequence tvMoney = null;
        int tvGiftVisible = 0;
        java.lang.String tvPrice = null;
        java.lang.String tvGift = null;
        Drawable root_selectedint0 = null;
        // Bits are read and zeroed together under the lock, so events during the view updates mark
        // a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargeBean charge = mCharge;

        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x5L) != 0) {


                        // read charge != null
                        boolean chargeJavaLangObjectNull = false;
                        // read charge != null ? charge.getGiving() : 0
                        int chargeGiving0 = 0;
                        // read charge != null ? charge.getMoneyStr() : null
                        java.lang.CharSequence chargeMoneyStr = null;
                        // read charge != null ? charge.getPrice() : null
                        java.lang.String chargePrice = null;

                        chargeJavaLangObjectNull = (charge) != (null);
                        // With a null bean the price stays null, so the price text becomes the
                        // prefix followed by null. Giving stays 0, which hides the gift label, and
                        // the money text stays null.
                        if (chargeJavaLangObjectNull) {


                            chargePrice = charge.getPrice();
                            // getGiving is divided by 100 with integer division below. 550 gives
                            // 5, 150 gives 1, and 50 gives 0, yet that label stays visible because
                            // only a giving of exactly 0 hides it; -150 gives -1.
                            chargeGiving0 = charge.getGiving();
                            chargeMoneyStr = charge.getMoneyStr();
                        }

                        // read "￥" + (charge.getPrice())
                        tvPrice = (("\uffe5") + (chargePrice));
                        // read (charge != null ? charge.getGiving() : 0) / 100
                        int charge100 = (chargeGiving0) / (100);
                        // read (charge != null ? charge.getGiving() : 0) == 0
                        boolean chargeGiving0Charge0 = (chargeGiving0) == (0);

                        if((dirtyFlags & 0x5L) != 0) {
                            if(chargeGiving0Charge0) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        // read "多赠" + ((charge != null ? charge.getGiving() : 0) / 100)
                        java.lang.String stringChargeGivingGiftText = "\u591a\u8d60" + charge100;
                        // the gift label is hidden when nothing is given
                        tvGiftVisible = chargeGiving0Charge0 ? View.GONE : View.VISIBLE;
                        // read "多赠" + ((charge != null ? charge.getGiving() : 0) / 100) + "元"
                        tvGift = stringChargeGivingGiftText + "\u5143";
                        // The money text is passed on as a CharSequence, unlike the price and gift
                        // texts, which are Strings.
                        tvMoney = chargeMoneyStr;
                }


                // This block runs for any set bit, so the selected state is re-read on every pass.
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

                        // shape_recharge_selected is used for a selected bean; a null bean reads
                        // as unselected and gets shape_corner_stroke_grey.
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
            ViewBindingAdapter.setBackground(this.rootLayout, root_selectedint0);
        }
        // Visibility is applied after the gift text and from the same giving value, so a giving of
        // 0 both builds a zero-amount label and hides it.
        if ((dirtyFlags & 0x5L) != 0) {
            LoadImageUtil.setTextIfNotNull(this.giftText, tvGift);
            this.giftText.setVisibility(tvGiftVisible);
            LoadImageUtil.setTextIfNotNull(this.priceText, tvPrice);
            // Uses the library's TextView adapter for the money text rather than LoadImageUtil,
            // which the other two texts go through.
            TextViewBindingAdapter.setText(this.moneyText, tvMoney);
        }
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RechargeBinding)DataBindingUtil.<RechargeBinding>inflate(inflater, com.drarano.qiyou.R.layout.item_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static RechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws RuntimeException with the tag value in the message;
        // the literal on the left keeps a null tag from raising NullPointerException.
        if (!"layout/item_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeBinding(bindingComponent, view);
    }
}
