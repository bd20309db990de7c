/*
 * A plain bean describing one book by name, author, cover, description and url under a nullable
 * Long id, filled either through the full constructor or through setters.
 */
package com.talmerel.happybook.db;

public class BookSummary {


    /**
     * A boxed Long, so the id can be null when a summary has not been assigned one.
     */
    Long id;

    String name;

    String author;

    String cover;

    String description;

    /**
     * 书籍地址
     */
    String url;

    /**
     * Parameters follow field declaration order with id first, so callers passing values by
     * position must keep that order.
     */
    public BookSummary(Long id, String name, String author, String cover,
                       String description, String url) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.cover = cover;
        this.description = description;
        this.url = url;
    }

    public BookSummary() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
