/*
 * Callbacks for a category screen: loading, a list of left-style book covers, and more categories.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookCoverLeftBean;

import java.util.List;

public interface CategoryView {
    void showCategoryLoading();

    void showCategoryLeft(List<BookCoverLeftBean> leftList);

    void showMoreCategories();
}
