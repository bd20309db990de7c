/*
 * Presenter typed on HomePageView; loadData and submitFeedback have empty bodies and make no
 * requests.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.mvp.view.HomePageView;

public class FeedbackPresenter extends BasePresenter<HomePageView> {

    public void loadData(){
    }

    public void submitFeedback(String message){
    }
}
