/*
 * Pairs a row title with its value. The constructor sets both at once, and the setters let a row
 * change later without building a new object.
 */
package com.talmerel.happybook.bean;

/**
 * A row of the profile page: its title and value.
 */
public class DataBean {
    private String title;
    private String content;

    public DataBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
