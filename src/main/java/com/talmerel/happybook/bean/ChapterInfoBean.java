/*
 * Holds one chapter's descriptive values as text and lets Android pass them between components as
 * a Parcel. writeToParcel writes the eight fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Adding, removing or
 * reordering a field must change both places together, or values land in the wrong fields. Every
 * field, including numeric-looking ones such as saleprice, words and sort_id, is kept as a string.
 */
package com.talmerel.happybook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterInfoBean implements Parcelable {

    private String chapte_name;
    private String saleprice;
    private String words;
    private String last_chapte;
    private String next_chapte;
    private String isvip;
    private String sort_id;
    private String bookname;

    public String getChapte_name() {
        return chapte_name;
    }

    public void setChapte_name(String chapte_name) {
        this.chapte_name = chapte_name;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getLast_chapte() {
        return last_chapte;
    }

    public void setLast_chapte(String last_chapte) {
        this.last_chapte = last_chapte;
    }

    public String getNext_chapte() {
        return next_chapte;
    }

    public void setNext_chapte(String next_chapte) {
        this.next_chapte = next_chapte;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format, from chapte_name first to bookname last, and it matches
     * the Parcel constructor line for line. writeString accepts null, so unset fields come back as
     * null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapte_name);
        dest.writeString(this.saleprice);
        dest.writeString(this.words);
        dest.writeString(this.last_chapte);
        dest.writeString(this.next_chapte);
        dest.writeString(this.isvip);
        dest.writeString(this.sort_id);
        dest.writeString(this.bookname);
    }

    /**
     * Empty constructor for callers that fill the bean through setters.
     */
    public ChapterInfoBean() {
    }

    protected ChapterInfoBean(Parcel in) {
        this.chapte_name = in.readString();
        this.saleprice = in.readString();
        this.words = in.readString();
        this.last_chapte = in.readString();
        this.next_chapte = in.readString();
        this.isvip = in.readString();
        this.sort_id = in.readString();
        this.bookname = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild the bean from a Parcel. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of the
     * requested size whose slots are null.
     */
    public static final Parcelable.Creator<ChapterInfoBean> CREATOR = new Parcelable.Creator<ChapterInfoBean>() {
        @Override
        public ChapterInfoBean createFromParcel(Parcel source) {
            return new ChapterInfoBean(source);
        }

        @Override
        public ChapterInfoBean[] newArray(int size) {
            return new ChapterInfoBean[size];
        }
    };
}
