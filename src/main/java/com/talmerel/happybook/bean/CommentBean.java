/*
 * Holds one comment's text, time, gift image link and nested author, all filled by setters. It
 * extends BaseObservable, but none of its setters notify listeners, so a bound view sees a change
 * only when it is bound again.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;

/**
 * A comment with its author.
 */
public class CommentBean extends BaseObservable {
    private String content;
    private String created_at;
    private String gift_url;
    /**
     * The author sits in a nested object that is null until setUser is called. Callers reach the
     * nickname or avatar through getUser first.
     */
    private UserEntity user;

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

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * A static nested type, so it can be created without an enclosing CommentBean. It carries only
     * the author's avatar and nickname.
     */
    public static class UserEntity {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
