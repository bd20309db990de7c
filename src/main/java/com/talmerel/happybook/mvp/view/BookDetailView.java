package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookDetailBean;
import com.talmerel.happybook.bean.BookInfoBean;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.ShareInfo;

import java.util.List;

/**
 * View callbacks for the book detail screen, covering info, follow state, subscription and
 * comments, and those of the screen's copy (book, comments, likes, shelf, rewards, sharing). The
 * first ones have no implementation and do nothing by default.
 */
public interface BookDetailView  {
    default void showBookInfo(BookInfoBean bookDetailBean) {}

    default void showFollow() {}

    default void showSubscribe() {}

    default void hideSubscribe() {}

    void showComments(List<DetailCommentBean> listBean, String tag);

    default void hideComments() {}

    default void showEmptyComments() {}

    default void showRefreshing() {}

    void showAllData(BookDetailBean book, List<DetailCommentBean> comments, String number,
                     List<BookCoverTopBean> sameTypeBooks, List<BookCoverTopBean> alsoReadBooks);

    void showBook(BookDetailBean book);

    void showLoading();

    void hideLoading();

    void onTipShown(String msg);

    void onLikeFinished();

    void onCommentPosted();

    void onAddedToShelf();

    void onRemovedFromShelf();

    void onRewardSuccess();

    void onInsufficientBalance();

    void showShare(ShareInfo shareInfo);
}
