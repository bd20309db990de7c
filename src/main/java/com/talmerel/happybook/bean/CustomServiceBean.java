/*
 * Carries the four contact fields as strings filled by setters, with no checks. A field is null
 * when it was never set.
 */
package com.talmerel.happybook.bean;

/**
 * The contact details the contact page shows.
 */
public class CustomServiceBean {
    /**
     * Each value is kept exactly as given, so any formatting, for example of the phone number, is
     * left to the screen.
     */
    private String qq;
    private String wechat;
    private String phone;
    private String email;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
