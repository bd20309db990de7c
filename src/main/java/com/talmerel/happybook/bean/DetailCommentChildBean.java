package com.talmerel.happybook.bean;

/**
 * A reply to a comment, shown in the comment list.
 */
public class DetailCommentChildBean extends DetailCommentBean {
    private boolean showLike;

    public boolean isShowLike() {
        return showLike;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }
}
