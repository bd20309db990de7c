package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.my.MyActivity;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the personal centre screen: the signed-in user's profile and the unread-message
 * dot.
 */
public class MyPresenter extends BasePresenter<MyActivity> {

    /**
     * Reloads the profile of a signed-in user, saves it and redraws the VIP state; a guest's
     * screen is redrawn without a request.
     */
    public void refresh() {
        if (UserInfoBean.loadUser() == null) {
            getView().refreshVipState();
            return;
        }
        RetrofitService.getInstance().getUserInfo().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
                UserInfoBean user = FastJSONParser.getBean(response, UserInfoBean.class);
                getView().saveUser(user);
                getView().refreshVipState();
            }
        });
    }

    /** Asks for the unread counts; the screen shows its dot when is_have_noread is 2. */
    public void refreshUserState() {
        RetrofitService.getInstance().loadMessageList(1).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
                JSONObject json = JSONObject.parseObject(response);
                getView().updateRedDot(json.getIntValue("is_have_noread"), json.getIntValue("notice_not_read"));
            }
        });
    }
}
