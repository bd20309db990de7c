/*
 * Callbacks for the bookshelf: page count, loading and refresh states, the list of shelf books, an
 * empty state and end of loading.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookShellBean;

import java.util.List;

public interface BookShelfView  {
    void showPageCount(int pageCount);

    void showShelfEmpty();

    void showShelfLoading();

    void hideShelfLoading();

    void onShelfRefreshed();

    void showBookShells(List<BookShellBean> listBean);

    void onShelfLoadEnd();
}
