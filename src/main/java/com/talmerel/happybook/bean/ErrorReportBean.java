/*
 * Pairs an error kind's id with its label and a selected flag for a pick list. The constructor
 * sets the id and title, and the flag starts false.
 */
package com.talmerel.happybook.bean;

/**
 * An error kind the reader can report about a chapter.
 */
public class ErrorReportBean {
    private int id;
    private String title;
    /**
     * Starts false. Only setSelect changes it; the constructor does not.
     */
    private boolean select;

    public ErrorReportBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
