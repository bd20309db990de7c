/*
 * Describes one share target as three values fixed at construction and changeable later through
 * the setters.
 */
package com.talmerel.happybook.bean;

/**
 * A share target: icon, name and the platform it shares to.
 */
public class ShareBean {
    /**
     * icon is an int here, unlike the String icon of ShareInfo.
     */
    private int icon;
    private String title;
    private String platform;

    /**
     * The only constructor takes all three values, so there is no way to create an empty target.
     */
    public ShareBean(int icon, String title, String platform) {
        this.icon = icon;
        this.title = title;
        this.platform = platform;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
