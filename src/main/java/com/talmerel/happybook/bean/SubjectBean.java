/*
 * Plain holder for one book-list topic: an id, text fields and two string lists. No method checks
 * or changes the values.
 */
package com.talmerel.happybook.bean;

import java.util.List;

/**
 * A book list topic with up to three cover pictures.
 */
public class SubjectBean {
    private String id;
    private String title;
    private String description;
    /**
     * tags is a list here, while SearchResultBean keeps its tags as one String.
     */
    private List<String> tags;
    /**
     * Any number of pictures is stored as given; a view that shows up to three covers has to take
     * its count from size().
     */
    private List<String> img_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }
}
