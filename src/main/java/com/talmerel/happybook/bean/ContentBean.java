/*
 * Holds one fetched chapter: its text, the book and chapter identifiers, the neighbouring chapter
 * ids as ints and the reader's state in a nested object. formatText rewrites content in place. It
 * therefore has to run after setContent and before the text is split into pages, or the raw layout
 * is paged.
 */
package com.talmerel.happybook.bean;

/**
 * A chapter's text, with its neighbours' ids (0 at either end) and the reader's ad state.
 */
public class ContentBean {
    private String book_id;
    private String bookname;
    private String chapte_id;
    private String chapte_name;
    private String content;
    /**
     * The neighbour ids are ints while chapte_id is a String, so comparing or moving between them
     * needs a conversion on one side.
     */
    private int last_chapte;
    private int next_chapte;
    private UserEntity user;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getChapte_id() {
        return chapte_id;
    }

    public void setChapte_id(String chapte_id) {
        this.chapte_id = chapte_id;
    }

    public String getChapte_name() {
        return chapte_name;
    }

    public void setChapte_name(String chapte_name) {
        this.chapte_name = chapte_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLast_chapte() {
        return last_chapte;
    }

    public void setLast_chapte(int last_chapte) {
        this.last_chapte = last_chapte;
    }

    public int getNext_chapte() {
        return next_chapte;
    }

    public void setNext_chapte(int next_chapte) {
        this.next_chapte = next_chapte;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Lays the text out for paging: one trimmed paragraph a line, each indented by two ideographic
     * spaces, with blank lines dropped. Running it again changes nothing.
     */
    public void formatText() {
        // With no text there is nothing to lay out. content stays null and does not become an
        // empty string.
        if (content == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // CRLF and lone CR endings are turned into LF first, so split only sees \n. For example,
        // "a\r\nb\rc" splits into a, b and c.
        for (String paragraph : content.replace("\r\n", "\n").replace('\r', '\n').split("\n")) {
            // Strips leading and trailing whitespace, including the ideographic space U+3000,
            // which String.trim would keep. This is also why a second run changes nothing: the
            // indent added below is stripped and then added again.
            paragraph = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            // Blank and whitespace-only lines are dropped, so "a\n\n  \nb" gives two paragraphs.
            if (paragraph.isEmpty()) {
                continue;
            }
            // The separator goes before every paragraph except the first, so the result has no
            // trailing newline. Input made only of blank lines gives an empty string.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append("\u3000\u3000").append(paragraph);
        }
        content = text.toString();
    }

    /** The reader: times is the ad-free minutes left, is_vip 1 a member. */
    public static class UserEntity {
        private int times;
        private int is_vip;

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
