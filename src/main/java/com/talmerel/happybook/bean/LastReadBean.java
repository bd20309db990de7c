/*
 * Plain holder that pairs a book and a chapter by both display name and id, all as strings. It has
 * no logic beyond getters and setters, and every field stays null until it is set.
 */
package com.talmerel.happybook.bean;

public class LastReadBean {

    private String book_name;
    private String chapte_name;

    private String bookid;
    private String chapteid;

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getChapte_name() {
        return chapte_name;
    }

    public void setChapte_name(String chapte_name) {
        this.chapte_name = chapte_name;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getChapteid() {
        return chapteid;
    }

    public void setChapteid(String chapteid) {
        this.chapteid = chapteid;
    }
}
