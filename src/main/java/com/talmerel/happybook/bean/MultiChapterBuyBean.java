/*
 * Describes one bulk chapter-purchase option and formats its label and discount text. Only the
 * selection flag is observable: setSelect notifies bound views, and the other setters do not.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.math.BigDecimal;

public class MultiChapterBuyBean extends BaseObservable {

    private int chapte_discount_id;
    private int chapte_num;
    private String discount;

    boolean is_new;
    boolean isSelect;

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public int getChapte_num() {
        return chapte_num;
    }

    public void setChapte_num(int chapte_num) {
        this.chapte_num = chapte_num;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getChapte_discount_id() {
        return chapte_discount_id;
    }

    @Bindable
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        // generated binding id of the "select" property
        notifyPropertyChanged(9);
    }

    public void setChapte_discount_id(int chapte_discount_id) {
        this.chapte_discount_id = chapte_discount_id;
    }

    /**
     * Multiplies discount by ten and strips trailing zeros, so "0.85" gives "8.5折" and "0.80"
     * gives "8折". toPlainString matters for "1.0": its stripped value 10 would otherwise print as
     * "1E+1". A null or non-numeric discount throws from the BigDecimal constructor.
     */
    public String discountStr() {

        return (new BigDecimal(discount).multiply(new BigDecimal(10))).stripTrailingZeros().toPlainString() + "折";
    }

    /**
     * is_new takes priority over chapte_num. When it is set, the fixed title is returned;
     * otherwise a chapte_num of 10 yields "后10章".
     */
    public String getTitle() {
        if (is_new)
            return "购买至最新章节";
        else return "后" + chapte_num + "章";
    }
}
