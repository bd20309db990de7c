package com.talmerel.happybook.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One saved search keyword, kept once (a repeated one is refused by the insert). Rows are listed
 * newest first by id.
 */
@Entity
public class SearchHistory {

    @Id
    private Long id;
    @Unique
    private String title;

    public SearchHistory(String title) {
        this.title = title;
    }

    public SearchHistory(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
