/*
 * Holds one invitation record as it was received. money and recharge_money are kept as strings, so
 * any sum or comparison needs parsing first.
 */
package com.talmerel.happybook.bean;

/**
 * A friend the user invited; invi_way tells the reward kind.
 */
public class InviteRecordBean {
    private String username;
    /**
     * An int code whose values this class does not interpret; the screen decides what each value
     * shows.
     */
    private int invi_way;
    private String money;
    private String recharge_money;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getInvi_way() {
        return invi_way;
    }

    public void setInvi_way(int invi_way) {
        this.invi_way = invi_way;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(String recharge_money) {
        this.recharge_money = recharge_money;
    }
}
