/*
 * Same error-handling observer as HttpObserver, but onNext receives the whole HttpResult wrapper
 * instead of a String body. onAfter runs before onSuccess and again at the start of onError. Codes
 * 401 and 403 both send the user to LoginActivity, each with its own prompt. Errors that are not
 * ResponeThrowable reach showError without a toast, and exceptions thrown inside onError are
 * discarded.
 */
package com.talmerel.happybook.http.observer;

import android.content.Intent;
import android.widget.Toast;

import com.talmerel.happybook.App;
import com.talmerel.happybook.http.ApiException;
import com.talmerel.happybook.http.ExceptionHandle;
import com.talmerel.happybook.http.HttpResult;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带全局异常处理的订阅者
 *
 */

public abstract class HttpObserverWithFullData implements Observer<HttpResult<String>> {

    @Override
    public void onSubscribe(Disposable d) {
        addDispose(d);
    }

    @Override
    public void onNext(HttpResult<String> s) {
        try {
            onAfter();
            onSuccess(s);
        } catch (Exception e) {
            // An exception thrown by onSuccess is handled as a request error, so onAfter has
            // already run once here and runs again inside onError.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Called first here, so it runs for every error type.
            onAfter();
            // A non-ResponeThrowable error goes straight to showError with its own message.
            if (!(e instanceof ExceptionHandle.ResponeThrowable)) {
                showError(e.getMessage());
                return;
            }
            int code = ((ExceptionHandle.ResponeThrowable) e).code;
            if (e.getCause() instanceof ApiException) {
                // A 401 means the login has expired. It shows a toast, then starts LoginActivity
                // with FLAG_ACTIVITY_NEW_TASK because the context is the application, not an
                // Activity; showError still follows.
                if (401 == code) {
                    //登录失效  登录过期
                    ToastUtils.showShortToast(App.getInstance(), "您已长时间未登录，请重新登录");
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    intent.putExtra("source", 123);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                } else if (403 == code) {
                    ToastUtils.showShortToast(App.getInstance(), "请先登录");
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    intent.putExtra("source", 123);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);

                } else if (-204 == code) {
                    // A -204 returns before showError, handing the throwable's data to notEnough.
                    notEnough(((ExceptionHandle.ResponeThrowable) e).data);
                    return;
                } else {
                    // Other API codes call onApiError with the cause's message and toast the
                    // wrapped message. A cause that is not an ApiException gets no toast at all.
                    onApiError(code, e.getCause().getMessage());
                    ToastUtils.showShortToast(App.getInstance(), ((ExceptionHandle.ResponeThrowable) e).message, Toast.LENGTH_SHORT);
                }
            }
            // Reached for 401, 403, other API codes and non-API causes, each time with the wrapped
            // message.
            showError(((ExceptionHandle.ResponeThrowable) e).message);
        } catch (Exception e1) {
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 加入Disposable
     */
    public abstract void addDispose(Disposable d);

    /**
     * 请求成功响应
     */
    public abstract void onSuccess(HttpResult<String> response);

    /**
     * 请求结束后调用
     */
    protected void onAfter() {
    }

    /**
     * 请求出现自定义异常后调用
     */
    protected void onApiError(int code, String msg) {
    }

    protected void showError(String errorMsg) {
    }

    public void notEnough(String errorMsg) {
    }
}
