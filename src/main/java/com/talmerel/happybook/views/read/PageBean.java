package com.talmerel.happybook.views.read;

import com.talmerel.happybook.adapter.base.MultiItemEntity;

import java.util.List;

/**
 * One page of a chapter as laid out by BookPageFacoty. {@link #itemType} is -1 for a page of
 * text, 100 for an ad page and 889 for a chapter title row in the scrolling reader. Chapter ids
 * of the neighbours are 0 when there is none.
 */
public class PageBean implements MultiItemEntity {

    public int itemType;

    private String chapterID;
    private int chapterIndex;
    private int currentIndex;
    private int totalPage;
    private int firstWordPos;
    private int nextChapterID;
    private int previousChapterID;
    private String title;
    private List<String> lines;
    private boolean lastPage;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    /** The chapter's index in the book's table of contents. */
    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /** The page's index within its chapter, from 0. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** The offset in the chapter text of the page's first character. */
    public int getFirstWordPos() {
        return firstWordPos;
    }

    public void setFirstWordPos(int firstWordPos) {
        this.firstWordPos = firstWordPos;
    }

    public int getNextChapterID() {
        return nextChapterID;
    }

    public void setNextChapterID(int nextChapterID) {
        this.nextChapterID = nextChapterID;
    }

    public int getPreviousChapterID() {
        return previousChapterID;
    }

    public void setPreviousChapterID(int previousChapterID) {
        this.previousChapterID = previousChapterID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
