/*
 * A plain bean pairing a name with a url under a nullable Long id, with a full constructor and a
 * getter and setter for each field.
 */
package com.talmerel.happybook.db;

public class BookSource {

    Long id;

    String name;

    String url;

    public BookSource(Long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public BookSource() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
