/*
 * Holds one bookmark row: the book and chapter it belongs to, an offset inside that chapter,
 * names, content text, a type and a creation time. BookMarkManager stores it with insert, finds
 * and deletes bookmarks by bookId, chapterId and an inclusive offset range, and lists a book's
 * bookmarks with the highest id first.
 */
package com.talmerel.happybook.db;

import com.vlibrary.util.StringUtils;

import java.util.Date;

public class BookMarkBean {

    /**
     * A boxed Long so a new bean can carry no key yet; BookMarkManager.getBookMarks sorts on it in
     * descending order.
     */
    Long id;

    private String bookId;

    private String chapterId;

    /**
     * BookMarkManager compares this with ge and le, so a bookmark at offset 100 or 200 matches the
     * range 100..200 at either end.
     */
    private int offset;

    /**
     * 章节名
     */
    private String chapterName;

    private String bookName;

    /**
     * 书签内容
     */
    private String content;

    private int type;
    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * The full constructor takes every column in declaration order, with id first.
     */
    public BookMarkBean(Long id, String bookId, String chapterId, int offset,
                        String chapterName, String bookName, String content, int type,
                        Date createTime) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.offset = offset;
        this.chapterName = chapterName;
        this.bookName = bookName;
        this.content = content;
        this.type = type;
        this.createTime = createTime;
    }

    public BookMarkBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Formats createTime with the pattern yyyy-MM-dd HH:mm:ss by passing its milliseconds to
     * StringUtils.getDateTime. A bean whose createTime is null throws NullPointerException here,
     * so set it before displaying.
     */
    public String getFormattedCreateTime() {
        return StringUtils.getDateTime("yyyy-MM-dd HH:mm:ss", createTime.getTime());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
