/*
 * Carries one book for a row of a multi-type list. getItemType always returns 701, whatever the
 * fields hold, so a multi-item adapter gives every instance the same row type. The snake_case
 * fields hold the book's text and counts, and the three camelCase show flags are booleans that
 * start false. The only method with behaviour is getItemType; everything else is a getter or
 * setter.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A book row with cover on the left and name, author and description beside it (type 701).
 */
public class BookCoverLeftBean implements MultiItem {
    private String id;
    /**
     * Kept apart from id; nothing in this class ties the two values together or checks that they
     * match.
     */
    private String book_id;
    private String book_name;
    private String book_url;
    private String img;
    private String author;
    private String description;
    private String title;
    private String label;
    private String tags;
    private String type;
    /**
     * Held as text here, whereas BookDetailBean keeps book_status as an int.
     */
    private String book_status;
    /**
     * A raw int count that defaults to 0 when never set; this class offers no formatted form of
     * it.
     */
    private int words;
    /**
     * An int here, while BookDetailBean stores boutique_recommend as a String.
     */
    private int boutique_recommend;
    /**
     * The three show flags default to false, so each stays off unless its setter is called with
     * true.
     */
    private boolean showMonth;
    private boolean showNew;
    private boolean showStar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBook_url() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getBoutique_recommend() {
        return boutique_recommend;
    }

    public void setBoutique_recommend(int boutique_recommend) {
        this.boutique_recommend = boutique_recommend;
    }

    public boolean isShowMonth() {
        return showMonth;
    }

    public void setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public boolean isShowStar() {
        return showStar;
    }

    public void setShowStar(boolean showStar) {
        this.showStar = showStar;
    }

    /**
     * Fixed per class rather than per instance, so a list that mixes this bean with other
     * MultiItem beans relies on 701 differing from their constants 700, 702 and 712.
     */
    @Override
    public int getItemType() {
        return 701;
    }
}
