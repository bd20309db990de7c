/*
 * Holds one reward record: the giver's nickname and avatar, the content and the creation time,
 * filled by setters. It extends BaseObservable, but none of its setters notify listeners, so a
 * bound view picks up a change only when it is bound again.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;

/**
 * A reward record of a book, with who gave it.
 */
public class PopupRecordBean extends BaseObservable {
    /**
     * The giver's details sit flat on the record, unlike CommentBean, which nests them in a
     * UserEntity.
     */
    private String nickname;
    private String avatar;
    private String content;
    private String created_at;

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
}
