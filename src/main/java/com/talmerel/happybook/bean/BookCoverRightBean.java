/*
 * Holds one recommended chapter together with the book it belongs to, for a multi-type list.
 * getItemType always returns 702, so every instance gets the same row type, distinct from the 700,
 * 701 and 712 beans. All fields are Strings with plain getters and setters; none of them changes
 * the reported type.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A recommended chapter of a book, with its picture on the right (type 702).
 */
public class BookCoverRightBean implements MultiItem {
    private String id;
    /**
     * The owning book's id, kept separately from this item's own id.
     */
    private String book_id;
    private String book_name;
    private String book_url;
    private String author;
    /**
     * The chapter's id within the book named by book_id; the field name is used as it stands.
     */
    private String chapte_id;
    private String title;
    /**
     * Text of the chapter, stored next to title; nothing here limits its length.
     */
    private String content;
    private String img;
    private String label;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChapte_id() {
        return chapte_id;
    }

    public void setChapte_id(String chapte_id) {
        this.chapte_id = chapte_id;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Fixed per class: changing this number moves every chapter item to a different row type at
     * once.
     */
    @Override
    public int getItemType() {
        return 702;
    }
}
