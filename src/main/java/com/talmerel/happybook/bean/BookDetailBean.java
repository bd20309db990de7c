/*
 * Holds a book's full detail as plain fields with getters and setters. It is not a MultiItem, so
 * it reports no row type. Its only computed value is convertNumber, which formats the words count
 * through StringUtils each time it is called. Several counts are ints that default to 0 when
 * unset, while others, such as like_num and looking, are kept as Strings.
 */
package com.talmerel.happybook.bean;

import com.vlibrary.util.StringUtils;

/**
 * A book's detail, as the book info request answers it.
 */
public class BookDetailBean {
    private String id;
    private String book_name;
    private String book_url;
    private String author;
    private String book_type;
    private String tags;
    private String description;
    /**
     * An int here, while BookCoverLeftBean holds book_status as a String, so the two cannot be
     * copied across without converting.
     */
    private int book_status;
    /**
     * A String here, while the cover beans keep boutique_recommend as an int.
     */
    private String boutique_recommend;
    private int words;
    /**
     * Total chapter count as an int, 0 until set.
     */
    private int chapte_num;
    /**
     * Latest and last-read chapters are Strings and are not checked against chapte_num.
     */
    private String new_chapte;
    private String read_chapte;
    private String updated_at;
    private String like_num;
    private String looking;
    private String reward;
    /**
     * is_bookshelf and isbookshelf are separate fields; setting one never updates the other, so a
     * caller must read whichever one was actually filled.
     */
    private int is_bookshelf;
    private int isbookshelf;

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

    public String getBook_url() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBook_type() {
        return book_type;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBook_status() {
        return book_status;
    }

    public void setBook_status(int book_status) {
        this.book_status = book_status;
    }

    public String getBoutique_recommend() {
        return boutique_recommend;
    }

    public void setBoutique_recommend(String boutique_recommend) {
        this.boutique_recommend = boutique_recommend;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getChapte_num() {
        return chapte_num;
    }

    public void setChapte_num(int chapte_num) {
        this.chapte_num = chapte_num;
    }

    public String getNew_chapte() {
        return new_chapte;
    }

    public void setNew_chapte(String new_chapte) {
        this.new_chapte = new_chapte;
    }

    public String getRead_chapte() {
        return read_chapte;
    }

    public void setRead_chapte(String read_chapte) {
        this.read_chapte = read_chapte;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getLooking() {
        return looking;
    }

    public void setLooking(String looking) {
        this.looking = looking;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getIs_bookshelf() {
        return is_bookshelf;
    }

    public void setIs_bookshelf(int is_bookshelf) {
        this.is_bookshelf = is_bookshelf;
    }

    public int getIsbookshelf() {
        return isbookshelf;
    }

    public void setIsbookshelf(int isbookshelf) {
        this.isbookshelf = isbookshelf;
    }

    /** The word count as shown, e.g. "12.3万字". */
    public String convertNumber() {
        // Computed on each call from the current words value, so a later setWords changes the
        // result and nothing is cached; words is 0 if never set.
        return StringUtils.convertNumber(words);
    }
}
