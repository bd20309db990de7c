/*
 * Collects a book's details through setters. save then copies them into a new BookShellBean and
 * hands it to the BookShelfManager singleton for the local shelf. The setters must be called
 * before save, because any value not set is copied as null.
 */
package com.talmerel.happybook.db;

import com.talmerel.happybook.bean.BookShellBean;

/**
 * The details of a book a guest adds to the local shelf.
 */
public class AddBookshelfParams {
    private String bookId;
    private String bookName;
    private String bookType;
    private String author;
    private String cover;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /** Puts the book on the local shelf. */
    public void save() {
        BookShellBean book = new BookShellBean();
        book.setBook_id(bookId);
        book.setBook_name(bookName);
        book.setAuthor(author);
        // The cover value is stored as the entry's book_url.
        book.setBook_url(cover);
        // Each call builds a new BookShellBean, so calling save twice passes two separate objects.
        // Whether the shelf keeps both is decided by addToShelf.
        BookShelfManager.getInstance().addToShelf(book);
    }
}
