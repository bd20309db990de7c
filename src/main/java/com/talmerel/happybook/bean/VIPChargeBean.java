/*
 * Plain holder for one purchasable VIP package: two prices and a selection flag that only this
 * bean's setter changes.
 */
package com.talmerel.happybook.bean;

/**
 * A VIP package and its prices.
 */
public class VIPChargeBean {
    private String id;
    private String name;
    private String remark;
    /**
     * Two prices are kept side by side. The class never compares them or picks between them; that
     * choice is left to the caller.
     */
    private double cost_price;
    private double sale_price;
    /**
     * Starts false on every new bean. Nothing here keeps only one package selected, so a list
     * allowing one choice must clear the flag on the other items itself.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
