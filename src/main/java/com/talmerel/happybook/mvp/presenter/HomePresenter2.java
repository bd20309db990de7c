/*
 * Empty presenter bound to ShareView; it adds nothing to BasePresenter.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.ShareView;

public class HomePresenter2 extends BasePresenter<ShareView> {

}
