/*
 * Presenter for a BannerGridView whose single method noOp ignores its id.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.BannerGridView;

public class NoOpPresenter extends BasePresenter<BannerGridView> {
    public void noOp(int id)
    {
    }
}
