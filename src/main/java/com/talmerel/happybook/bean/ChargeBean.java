/*
 * Holds one recharge package in a selectable list. Server fields come in through setters, and the
 * adapter reads the row kind from the public itemType field. Selection is observable: setSelect
 * stores the flag and then notifies data-binding listeners of property 9, so bound views read
 * isSelect again. isChecked and setChecked go through the same pair, so either naming fires the
 * notification.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A recharge package: price in yuan, yuedubi points bought and giving points given on top.
 */
public class ChargeBean extends BaseObservable implements MultiItem {
    private String id;
    private String price;
    /**
     * Kept as text, so getMoneyStr adds the suffix without any number formatting. A null value
     * turns into the text "null" followed by the suffix.
     */
    private String yuedubi;
    private int giving;
    private String remark;
    private String time;
    private int is_vip;

    /**
     * Public and never assigned in this class. getItemType returns it, and it is 0 until a caller
     * sets it.
     */
    public int itemType;
    /**
     * Changed only through setSelect or setChecked, and that path is what keeps bound views in
     * step.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYuedubi() {
        return yuedubi;
    }

    public void setYuedubi(String yuedubi) {
        this.yuedubi = yuedubi;
    }

    public int getGiving() {
        return giving;
    }

    public void setGiving(int giving) {
        this.giving = giving;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** The points text of the package. */
    public String getMoneyStr() {
        return yuedubi + "积分";
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // generated binding id of the "select" property
        notifyPropertyChanged(9);
    }

    /**
     * Returns the same value as isSelect, for code that uses the checked naming.
     */
    public boolean isChecked() {
        return isSelect();
    }

    /**
     * Delegates instead of writing the field, so the binding notification still fires.
     */
    public void setChecked(boolean checked) {
        setSelect(checked);
    }
}
