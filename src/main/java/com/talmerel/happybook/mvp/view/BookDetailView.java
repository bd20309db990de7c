package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookInfoBean;
import com.talmerel.happybook.bean.DetailCommentBean;

import java.util.List;

/**
 * View callbacks for the book detail screen, covering info, follow state, subscription and
 * comments.
 */
public interface BookDetailView  {
    void showBookInfo(BookInfoBean bookDetailBean);

    void showFollow();

    void showSubscribe();

    void hideSubscribe();

    void showComments(List<DetailCommentBean> listBean, String tag);

    void hideComments();

    void showEmptyComments();

    void showRefreshing();
}
