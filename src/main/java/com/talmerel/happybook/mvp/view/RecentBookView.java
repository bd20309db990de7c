/*
 * Callbacks for recently read books: the list, page end, loading completion, and showing or hiding
 * the empty state.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookRecentBean;

import java.util.List;

public interface RecentBookView  {
    void showRecentBooks(List<BookRecentBean> bookRecentList);

    void onRecentPageEnd();

    void completeLoading();

    void showRecentEmpty();

    void onShareStart();

    void hideRecentEmpty();
}
