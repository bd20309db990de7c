/*
 * Groups a book id, a chapter id and a minute count as one value. It is filled either through the
 * three-argument constructor or through the setters.
 */
package com.talmerel.happybook.bean;

public class RecordTimerBean {
    String bookID;
    String chapteID;
    int minute;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getChapteID() {
        return chapteID;
    }

    public void setChapteID(String chapteID) {
        this.chapteID = chapteID;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public RecordTimerBean() {
    }

    /**
     * Arguments are stored as given. minute is an int, so it is never null and defaults to 0 when
     * the empty constructor is used.
     */
    public RecordTimerBean(String bookID, String chapteID, int minute){
        this.bookID=bookID;
        this.chapteID=chapteID;
        this.minute=minute;
    }
}
