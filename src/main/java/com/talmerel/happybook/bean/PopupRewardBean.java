/*
 * Holds one gift option (id, name, price, discounted price and image address) plus a selection
 * flag. Only the selection flag is observable: isSelect is bindable and setSelect notifies, so a
 * bound view updates its selected state. Changes made through the other setters are not pushed to
 * bound views, so set those before binding.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class PopupRewardBean extends BaseObservable{

    private int id;
    private String gift_name;
    private int price;
    private String gift_url;
    boolean isSelect;
    String discount_price;

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }
}
