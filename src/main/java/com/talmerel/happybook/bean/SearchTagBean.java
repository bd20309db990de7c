/*
 * Holds one hot-search entry for a multi-type list, which picks the entry's layout from
 * getItemType. The other fields are plain properties.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A hot search entry (type 708); position is its rank.
 */
public class SearchTagBean implements MultiItem {
    private String name;
    private String book_id;
    private String book_name;
    /**
     * An int, so an entry whose rank was never set reads as 0.
     */
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemType() {
        // Constant for the class, unlike WelfareBean where each instance sets its own type, so
        // every hot-search entry gets the same view type.
        return 708;
    }
}
