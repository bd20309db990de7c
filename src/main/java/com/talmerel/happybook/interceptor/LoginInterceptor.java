/*
 * ARouter interceptor that sends a navigation to LoginActivity when the route's extra value is 109
 * and no user is saved locally. It keeps the requested path in the desc string extra, and every
 * navigation, redirected or not, continues through onContinue.
 */
package com.talmerel.happybook.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.orhanobut.logger.Logger;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.ui.login.LoginActivity;

/**
 * 需要先登录
 *
 */
@Interceptor(name = "登录拦截器", priority = 1)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(final Postcard postcard, InterceptorCallback callback) {
        // extra 为 109 的路由需要登录
        if (109 == postcard.getExtra() && UserInfoBean.loadUser() == null) {
            postcard.withString("desc", postcard.getPath());//拦截后保留path
            postcard.setDestination(LoginActivity.class);
            //继续执行拦截
            callback.onContinue(postcard);
        } else {
            //继续执行拦截
            callback.onContinue(postcard);
        }
    }


    @Override
    public void init(Context context) {
        // Only logs the context passed in at interceptor initialisation.
        Logger.d(context);
    }
}
