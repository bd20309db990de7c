/*
 * Presenter typed on RankingView whose start and stop methods have empty bodies.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.RankingView;

public class SplashPresenter extends BasePresenter<RankingView> {

    public void start(){}

    public void stop(){

    }
}
