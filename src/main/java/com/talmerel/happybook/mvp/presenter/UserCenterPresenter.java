/*
 * Feeds the user center screen of UserView2 through four independent requests: profile, unread
 * counts, sign-in state and update info. Each request pushes its parsed result to its own view
 * method, and none depends on another, so they can run in any order. The profile load also saves
 * the user locally and calls showUserLoading after the request terminates.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.UserView2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public class UserCenterPresenter extends BasePresenter<UserView2> {

    public void loadUserInfo(){
        RetrofitService.getInstance().getUserInfo()
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showUserLoading();
                    }
                }).subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserInfoBean bean = FastJSONParser.getBean(response, UserInfoBean.class);
                        // The profile is saved locally before it is shown.
                        bean.save2Local();
                        getView().showUserInfo(bean);
                    }

                    // Errors are silenced here; showUserLoading still runs through
                    // doAfterTerminate.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadMessages(){
        // Only the first page is requested, and just its two unread counters are read.
        RetrofitService.getInstance().loadMessageList(1)
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // getIntValue returns 0 for a missing field, so an absent counter is shown
                        // as 0 instead of failing.
                        int unread_message = jsonObject.getIntValue("is_have_noread");
                        int unread_notices = jsonObject.getIntValue("notice_not_read");
                        getView().showUserStats(unread_message, unread_notices);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadSignStatus(){
        RetrofitService.getInstance().getSignData()
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // getInteger is unboxed into an int, so this handler needs is_sign to be
                        // present in the response.
                        int is_sign = jsonObject.getInteger("is_sign");
                        getView().showUserCount(is_sign);
                    }

                });
    }

    public void loadUpdateInfo(){
        // Unlike UpdatePresenter.checkUpdate, this passes the parsed update info straight to the
        // view. It neither compares versions nor stores the raw response.
        RetrofitService.getInstance().appUpdate().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String response) {
                UpdateInfo bean = FastJSONParser.getBean(response, UpdateInfo.class);
                getView().showUserUpdate(bean);
            }
        });
    }

}
