package com.talmerel.happybook.bean;

/**
 * A day of the sign-in calendar and the points it gives.
 */
public class SignBean {
    private String name;
    private String integral;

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
}
