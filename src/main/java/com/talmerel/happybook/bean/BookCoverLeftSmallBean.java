/*
 * Holds the few fields of a small book cell and reports type 712 from getItemType. That constant
 * separates it from the 700, 701 and 702 beans in the same multi-type list.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A small book cell with its like count (type 712).
 */
public class BookCoverLeftSmallBean implements MultiItem {
    private String id;
    private String book_name;
    private String book_url;
    private String label;
    /**
     * Stored as a String rather than a number, so any formatting is left to whatever displays it.
     */
    private String like_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_url() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    /**
     * Constant for every instance; the fields play no part in choosing the row type.
     */
    @Override
    public int getItemType() {
        return 712;
    }
}
