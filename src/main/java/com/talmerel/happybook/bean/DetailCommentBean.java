/*
 * Carries one book comment, both as a list row of the fixed kind 201 and as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: five
 * strings, four ints, then showComment as one byte. If the orders differ, the read shifts and
 * fills the wrong fields. CREATOR is the static entry the platform uses to rebuild an instance
 * from a Parcel.
 */
package com.talmerel.happybook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A comment on a book (type 201). is_like 1 means the reader liked it; showComment shows the reply
 * count.
 */
public class DetailCommentBean implements MultiItem, Parcelable {
    private String id;
    private String nickname;
    private String avatar;
    private String content;
    private String created_at;
    /**
     * The four int fields travel through writeInt and readInt, so their order here has to match
     * the order in both parcel methods.
     */
    private int child_num;
    private int like_num;
    private int is_like;
    private int is_vip;
    /**
     * Starts true only through the public no-argument constructor. The parcel path restores
     * whatever value was written.
     */
    private boolean showComment;

    public DetailCommentBean() {
        showComment = true;
    }

    /**
     * Reads in exactly the write order. A field added to the class must be added at the same
     * position in both methods.
     */
    protected DetailCommentBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        content = in.readString();
        created_at = in.readString();
        child_num = in.readInt();
        like_num = in.readInt();
        is_like = in.readInt();
        is_vip = in.readInt();
        // The flag travels as a byte, 1 for true and 0 for false. Any non-zero byte reads back as
        // true.
        showComment = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    @Override
    public int getItemType() {
        // A fixed value rather than a field, so every instance reports 201 to the adapter,
        // including instances of subclasses that do not override this method.
        return 201;
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeString(created_at);
        dest.writeInt(child_num);
        dest.writeInt(like_num);
        dest.writeInt(is_like);
        dest.writeInt(is_vip);
        dest.writeByte((byte) (showComment ? 1 : 0));
    }

    /**
     * Parcelable requires this public static field named CREATOR. newArray only allocates an empty
     * typed array.
     */
    public static final Creator<DetailCommentBean> CREATOR = new Creator<DetailCommentBean>() {
        @Override
        public DetailCommentBean createFromParcel(Parcel source) {
            return new DetailCommentBean(source);
        }

        @Override
        public DetailCommentBean[] newArray(int size) {
            return new DetailCommentBean[size];
        }
    };
}
