/*
 * Plain holder for one book returned by a search, with a getter and setter for each field and no
 * logic of its own. The field and accessor names are snake_case, so a JSON mapper that works by
 * property names uses keys such as book_name and book_url. Every field starts null until set.
 */
package com.talmerel.happybook.bean;

/**
 * A book found by a search.
 */
public class SearchResultBean {
    private String id;
    private String book_name;
    private String book_url;
    private String author;
    private String description;
    /**
     * tags is one String here, not a list as in SubjectBean, so any split into separate tags is up
     * to whoever reads it.
     */
    private String tags;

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
}
