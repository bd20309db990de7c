/*
 * Holds one points-change record. Every field, amounts and timestamps included, is kept as the
 * string it arrived as, and nothing in this class parses or formats them.
 */
package com.talmerel.happybook.bean;

/**
 * A points change of the user.
 */
public class PointRecordBean {
    private String title;
    private String name;
    /**
     * Unlike PointBean.sale_integral these are strings, so any arithmetic on them needs parsing
     * first.
     */
    private String integral;
    private String price;
    /**
     * Both timestamps stay in the server's text form; this class does not convert them into a time
     * type.
     */
    private String created_at;
    private String updated_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
