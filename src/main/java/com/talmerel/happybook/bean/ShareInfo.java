/*
 * Carries the content of one share as four text values. It is Serializable, so the whole object
 * can go into an Intent or Bundle extra as one value.
 */
package com.talmerel.happybook.bean;

import java.io.Serializable;

/**
 * What a share sends: title, description, link and icon.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String des;
    private String url;
    /**
     * A String here, while ShareBean keeps its icon as an int.
     */
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
