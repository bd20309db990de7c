/*
 * Holds one recently read entry stored through greenDAO's BookRecentBeanDao and keyed by mID.
 * BookShelfManager.saveRecentBook fills it, storing the chapter id in id, and reuses an existing
 * row's mID so insertOrReplace overwrites that row.
 */
package com.talmerel.happybook.bean;

public class BookRecentBean {

    /**
     * A boxed Long so it can be null: a null key lets insertOrReplace add a new row, while a
     * copied key replaces the matching one.
     */
    Long mID;
    /**
     * Holds the chapter id; BookShelfManager matches it together with book_id to find an entry.
     */
    private String id;
    private String book_id;
    private String chaptername;
    private String bookname;
    private String book_url;
    /**
     * saveRecentBook never sets this field or read_time, so a replaced row ends up with both null.
     */
    private String isbookshelf;
    private String read_time;
    private String author;

    /**
     * A milliseconds value supplied by the caller of saveRecentBook; it is 0 for beans made with
     * the empty constructor.
     */
    private long timeMills;


    /**
     * Takes every column in declaration order, with mID first.
     */
    public BookRecentBean(Long mID, String id, String book_id, String chaptername, String bookname,
                          String book_url, String isbookshelf, String read_time, String author,
                          long timeMills) {
        this.mID = mID;
        this.id = id;
        this.book_id = book_id;
        this.chaptername = chaptername;
        this.bookname = bookname;
        this.book_url = book_url;
        this.isbookshelf = isbookshelf;
        this.read_time = read_time;
        this.author = author;
        this.timeMills = timeMills;
    }

    public BookRecentBean() {
    }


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

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBook_url() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getIsbookshelf() {
        return isbookshelf;
    }

    public void setIsbookshelf(String isbookshelf) {
        this.isbookshelf = isbookshelf;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getMID() {
        return this.mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }


    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }
}
