/*
 * Adds show and hide refreshing callbacks to the base IView contract.
 */
package com.talmerel.happybook.mvp.view;

import com.vlibrary.mvplib.view.iview.IView;

public interface RefreshView extends IView {
    void showRefreshing();

    void hideRefreshing();
}
