/*
 * Callbacks for bookmarks: loading, messages, tips, results, an empty state, and adding or
 * removing a bookmark by its Long id.
 */
package com.talmerel.happybook.mvp.view;

public interface BookmarkView {
    void showLoading();

    void completeLoading();

    void showMessage(String msg);

    void showEmpty();

    void removeBookmark(Long id);

    void addBookmark(Long id);

    void showTip(String tip);

    void showResult(String result);
}
