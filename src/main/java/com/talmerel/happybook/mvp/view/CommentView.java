/*
 * Callbacks for a comment list: loading states, an empty state, errors as strings, top-level
 * comments with a tag string, and the child replies of a comment.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailCommentChildBean;

import java.util.List;

public interface CommentView {
    void showCommentList(List<DetailCommentBean> listBean, String tag);

    void showCommentLoading();

    void hideCommentLoading();

    void showEmptyComment();

    void onShareStart();

    void showCommentError(String e);

    void showReplies(List<DetailCommentChildBean> listBean);

    void completeLoading();
}
