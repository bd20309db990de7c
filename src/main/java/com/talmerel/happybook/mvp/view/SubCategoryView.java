/*
 * Callbacks for a sub-category list of book covers, with loading and end signals.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookCoverLeftBean;

import java.util.List;

public interface SubCategoryView {
    void showSubLoading();

    void onSubEnd();

    void showSubCovers(List<BookCoverLeftBean> coverList);
}
