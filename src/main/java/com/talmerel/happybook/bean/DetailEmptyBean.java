package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A row with no book of its own (a title, a more row, a divider), of the type it is made with.
 */
public class DetailEmptyBean implements MultiItem {
    private String title;
    private String type;

    private final int itemType;
    public int value;

    public DetailEmptyBean(int itemType) {
        this.itemType = itemType;
    }

    public DetailEmptyBean(int itemType, String title) {
        this(itemType);
        this.title = title;
    }

    public DetailEmptyBean(int itemType, String title, int value) {
        this(itemType, title);
        this.value = value;
    }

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

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getValue() {
        return value;
    }
}
