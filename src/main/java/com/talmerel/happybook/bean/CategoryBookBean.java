/*
 * Carries one book of a category listing as plain fields with getters and setters. It also has a
 * static helper that turns a word count into display text. convertNumber only forwards to
 * StringUtils.convertNumber, so the display format is decided there and not in this class.
 */
package com.talmerel.happybook.bean;

import com.vlibrary.util.StringUtils;

/**
 * A book of a category list.
 */
public class CategoryBookBean {
    private String id;
    private String book_name;
    private String book_url;
    private String author;
    private String description;
    private String tags;
    /**
     * A raw int count. Pass it through convertNumber for the shortened display form.
     */
    private int words;
    private int boutique_recommend;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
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

    /** A word count as shown, e.g. "12.3万字". */
    public static String convertNumber(Object words) {
        // The parameter is an Object, so the int from getWords is boxed on the way in. The result
        // is whatever StringUtils returns for that value.
        return StringUtils.convertNumber(words);
    }
}
