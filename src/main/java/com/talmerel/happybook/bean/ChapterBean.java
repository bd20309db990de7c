/*
 * Holds one chapter's id, name, vip flag and book id, plus view-state flags (current, night, read)
 * and a position index, and passes them between components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same order, which puts isRead last rather than where it is
 * declared.
 */
package com.talmerel.happybook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterBean implements Parcelable {

    /**
     * These package-private state flags default to false, and index defaults to 0, until set.
     */
    boolean isCurrent;
    boolean isNight;

    int index;

    boolean isRead;

    private String id;

    private String chaptername;

    private String isvip;

    private String book_id;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }


    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public ChapterBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNight ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
        dest.writeString(this.id);
        dest.writeString(this.chaptername);
        dest.writeString(this.isvip);
        dest.writeString(this.book_id);
        // isRead is written last, and the Parcel constructor reads it last too; moving either line
        // would assign bytes to the wrong fields.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in the exact order writeToParcel wrote them.
     */
    protected ChapterBean(Parcel in) {
        this.isCurrent = in.readByte() != 0;
        this.isNight = in.readByte() != 0;
        this.index = in.readInt();
        this.id = in.readString();
        this.chaptername = in.readString();
        this.isvip = in.readString();
        this.book_id = in.readString();
        this.isRead = in.readByte() != 0;
    }

    /**
     * The public static CREATOR that Android uses to rebuild ChapterBean instances, and arrays of
     * them, from a parcel.
     */
    public static final Parcelable.Creator<ChapterBean> CREATOR = new Parcelable.Creator<ChapterBean>() {
        @Override
        public ChapterBean createFromParcel(Parcel source) {
            return new ChapterBean(source);
        }

        @Override
        public ChapterBean[] newArray(int size) {
            return new ChapterBean[size];
        }
    };
}
