/*
 * Pairs a book's id and name, and can render the name with a search match highlighted.
 */
package com.talmerel.happybook.bean;

import android.text.Html;

public class SearchLinkBean {

    String id;
    String book_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    /**
     * Wraps the first case-insensitive match of key in book_name in a red font tag and keeps the
     * name's own casing. For example, "Harry Potter" with key "pot" gives "Harry " then a red
     * "Pot" then "ter". A null key gives "", and a null or unmatched name returns book_name
     * unchanged.
     */
    public CharSequence getSearchStr(String key) {

        if (key==null)
        return "";
        else {
            if (book_name != null && book_name.toLowerCase().contains(key.toLowerCase())) {
                int pos = book_name.toLowerCase().indexOf(key.toLowerCase());
                int len = key.length();
                return Html.fromHtml(book_name.substring(0, pos) + "<font color=#FF0000>" + book_name.substring(pos, pos + len) + "</font>" + book_name.substring(pos + len, book_name.length()));
            } else {
                return book_name;
            }
        }
    }
}
