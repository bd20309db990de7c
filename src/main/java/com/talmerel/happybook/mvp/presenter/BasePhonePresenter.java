package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.UserView;

/**
 * Adds nothing to BasePresenter beyond fixing the view type to UserView.
 */
public class BasePhonePresenter extends BasePresenter<UserView>{
}
