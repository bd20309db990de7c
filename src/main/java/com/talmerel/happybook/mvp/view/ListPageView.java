/*
 * Callbacks for a paged list of left-style book covers, with loading and refresh-end signals.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookCoverLeftBean;

import java.util.List;

public interface ListPageView {
    void showListLoading();

    void showListItems(List<BookCoverLeftBean> subCoverList);

    void onListRefreshEnd();
}
