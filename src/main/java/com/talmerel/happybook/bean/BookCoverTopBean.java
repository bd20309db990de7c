/*
 * Holds one book shown with its cover on top in a multi-type list. getItemType always returns 700
 * regardless of field values. Besides the text fields, it carries two int fields that default to 0
 * and three boolean show flags that default to false. Nothing here computes from the fields; each
 * value is exactly what its setter was given.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A book cell with the cover on top and the name below (type 700).
 */
public class BookCoverTopBean implements MultiItem {
    private String id;
    private String book_name;
    private String book_url;
    private String author;
    private String label;
    private String like_num;
    /**
     * A String, so no arithmetic is done on the price here and it is kept exactly as given.
     */
    private String price;
    /**
     * An int defaulting to 0; this class only stores it and never sorts or compares by it.
     */
    private int priority_index;
    private int boutique_recommend;
    /**
     * The three show flags are independent booleans, each false until its setter is called with
     * true.
     */
    private boolean showFree;
    private boolean showHot;
    private boolean showLikeNumber;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriority_index() {
        return priority_index;
    }

    public void setPriority_index(int priority_index) {
        this.priority_index = priority_index;
    }

    public int getBoutique_recommend() {
        return boutique_recommend;
    }

    public void setBoutique_recommend(int boutique_recommend) {
        this.boutique_recommend = boutique_recommend;
    }

    public boolean isShowFree() {
        return showFree;
    }

    public void setShowFree(boolean showFree) {
        this.showFree = showFree;
    }

    public boolean isShowHot() {
        return showHot;
    }

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
    }

    public boolean isShowLikeNumber() {
        return showLikeNumber;
    }

    public void setShowLikeNumber(boolean showLikeNumber) {
        this.showLikeNumber = showLikeNumber;
    }

    /**
     * The lowest of the four row-type constants, 700, 701, 702 and 712; each bean class owns one
     * of them.
     */
    @Override
    public int getItemType() {
        return 700;
    }
}
