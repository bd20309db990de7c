/*
 * Plain data holder for one banner, with getters and setters only and no logic of its own.
 */
package com.talmerel.happybook.bean;

/**
 * A banner: banner_type 1 opens book_id, 2 the web page url, 3 the in-app page named by url.
 */
public class BannerBean {
    private String id;
    private String name;
    private String img;
    /**
     * Kept as a String, so the type cases named above are text values such as "1", not ints, and
     * must be compared as text.
     */
    private String banner_type;
    /**
     * Only meaningful when banner_type is 1; the other two types use url instead.
     */
    private String book_id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
