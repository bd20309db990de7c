package com.talmerel.happybook.bean;

/**
 * An entry of the ranking menu; type names the ranking asked for.
 */
public class RankMenuBean {
    private String title;
    private String type;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
