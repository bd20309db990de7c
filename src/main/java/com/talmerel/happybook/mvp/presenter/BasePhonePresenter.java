package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.UserView2;

/**
 * Adds nothing to BasePresenter beyond fixing the view type to UserView2.
 */
public class BasePhonePresenter extends BasePresenter<UserView2>{
}
