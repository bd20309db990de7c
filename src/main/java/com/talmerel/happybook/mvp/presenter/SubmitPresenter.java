/*
 * Presenter for CategoryView whose submit method accepts a name, an author name, an introduction
 * and three contact fields.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.CategoryView;

public class SubmitPresenter extends BasePresenter<CategoryView> {
    public void submit(String name, String authorName, String introduce,
                       String phoneNumber, String qqNumber, String weixin) {
    }
}
