/*
 * Signs the user in through LoginActivity, by phone or by a WeChat, QQ or Huawei login, and then
 * loads the user's profile. All four login methods use the same two-step chain. The login
 * response's token is stored under login_token, flatMap then issues getUserInfo, and that response
 * is saved locally as a UserInfoBean before the view's onReadDone is called. completeLoading runs
 * once the whole chain ends, whether it succeeded or failed at either step. requestLoginCode only
 * asks for a code and ignores the reply.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.login.LoginActivity;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * Requests a login code for the phone with the fixed argument "1". Nothing in the response is
     * read.
     */
    public void requestLoginCode(String phone) {
        RetrofitService.getInstance().getCodeLogin(phone, "1")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }

    /**
     * Phone login; password and code are both passed to the login call unchanged.
     */
    public void login2(String phone, String password, String code) {
        RetrofitService.getInstance().login(phone, password, code)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // 登录并存取Token
                        return saveTokenAndFetchUser(s);
                    }

                    public ObservableSource<String> saveTokenAndFetchUser(String response) throws Exception {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        // The token is read from the top-level token field. A missing field gives
                        // null from getString, and that null is still passed to putString.
                        String token = jsonObject.getString("token");
                        SPUtils.getInstance(App.getContext()).putString("login_token", token);
                        // The user-info request is built only after the token is stored, which
                        // keeps this order.
                        return RetrofitService.getInstance().getUserInfo();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().completeLoading();
                    }
                }).subscribe(new HttpObserver() {

                    @Override
                    public void addDispose(Disposable disposable) {
                        // Registers the chain's disposable with the base presenter. Because
                        // flatMap manages the inner request, disposing this one also cancels
                        // getUserInfo.
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The body parsed here is the user-info response, not the login response.
                        // save2Local runs before the view is told login finished.
                        UserInfoBean userInfoBean = FastJSONParser.getBean(response, UserInfoBean.class);
                        userInfoBean.save2Local();
                        getView().onReadDone();
                    }
                });
    }

    /**
     * Same chain as login2, with the WeChat parameters passed to loginWX unchanged.
     */
    public void loginWeChat(HashMap<String, String> params){
        RetrofitService.getInstance().loginWX(params)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // 登录并存取Token
                        return saveTokenAndFetchUser(s);
                    }

                    public ObservableSource<String> saveTokenAndFetchUser(String response) throws Exception {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        String token = jsonObject.getString("token");
                        SPUtils.getInstance(App.getContext()).putString("login_token", token);
                        return RetrofitService.getInstance().getUserInfo();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().completeLoading();
                    }
                }).subscribe(new HttpObserver() {

                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserInfoBean userInfoBean = FastJSONParser.getBean(response, UserInfoBean.class);
                        userInfoBean.save2Local();
                        getView().onReadDone();
                    }
                });
    }

    /**
     * Same chain, with the QQ profile object and the access_token, openid and oauth_consumer_key
     * values forwarded to loginQQ.
     */
    public void loginQq(com.alibaba.fastjson.JSONObject userInfo, String access_token, String openid, String oauth_consumer_key){
        RetrofitService.getInstance().loginQQ(userInfo, access_token, openid, oauth_consumer_key)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // 登录并存取Token
                        return saveTokenAndFetchUser(s);
                    }

                    public ObservableSource<String> saveTokenAndFetchUser(String response) throws Exception {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        String token = jsonObject.getString("token");
                        SPUtils.getInstance(App.getContext()).putString("login_token", token);
                        return RetrofitService.getInstance().getUserInfo();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().completeLoading();
                    }
                }).subscribe(new HttpObserver() {

                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserInfoBean userInfoBean = FastJSONParser.getBean(response, UserInfoBean.class);
                        userInfoBean.save2Local();
                        getView().onReadDone();
                    }
                });
    }

    /**
     * Same chain, with the Huawei parameters forwarded to loginHW.
     */
    public void loginHuawei(HashMap<String, String> params){
        RetrofitService.getInstance().loginHW(params)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // 登录并存取Token
                        return saveTokenAndFetchUser(s);
                    }

                    public ObservableSource<String> saveTokenAndFetchUser(String response) throws Exception {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        String token = jsonObject.getString("token");
                        SPUtils.getInstance(App.getContext()).putString("login_token", token);
                        return RetrofitService.getInstance().getUserInfo();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().completeLoading();
                    }
                }).subscribe(new HttpObserver() {

                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserInfoBean userInfoBean = FastJSONParser.getBean(response, UserInfoBean.class);
                        userInfoBean.save2Local();
                        getView().onReadDone();
                    }
                });
    }

}
