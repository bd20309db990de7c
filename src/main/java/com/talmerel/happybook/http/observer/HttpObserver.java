/*
 * Base RxJava observer for requests whose body is a String; subclasses supply addDispose and
 * onSuccess and may override the protected hooks. onNext runs onAfter and then onSuccess, and
 * sends anything onSuccess throws into onError. onError uses the error's type, cause and code to
 * choose a toast, a login redirect, notEnough or onApiError, then calls showError and, in its
 * finally block, onAfter.
 */
package com.talmerel.happybook.http.observer;

import android.content.Intent;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talmerel.happybook.App;
import com.talmerel.happybook.http.ApiException;
import com.talmerel.happybook.http.ExceptionHandle;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带全局异常处理的订阅者
 *
 */

public abstract class HttpObserver implements Observer<String> {

    @Override
    public void onSubscribe(Disposable d) {
        addDispose(d);
    }

    @Override
    public void onNext(String s) {
        try {
            // onAfter runs before onSuccess. If onSuccess throws, the exception reaches onError,
            // whose finally block runs onAfter a second time.
            onAfter();
            onSuccess(s);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Errors that are not an ExceptionHandle.ResponeThrowable are reported with their own
            // message. Anything that fails below ends in the catch, which reports its own message
            // through showError.
            if (!(e instanceof ExceptionHandle.ResponeThrowable)) {
                showToast(e.getMessage());
                showError(e.getMessage());
                return;
            }
            int code = ((ExceptionHandle.ResponeThrowable) e).code;
            Logger.e("on_error_thread——" + ((ExceptionHandle.ResponeThrowable) e).getMessage());
            if (e.getCause() instanceof ApiException) {
                // A 403 with an ApiException cause shows a login prompt and starts LoginActivity
                // from the application context, which needs FLAG_ACTIVITY_NEW_TASK. Control then
                // still reaches showError.
                if (403 == code) {
                    ToastUtils.showShortToast(App.getInstance(), "请先登录");
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    intent.putExtra("source", 123);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                } else if (-204 == code) {
                    // A -204 passes the throwable's data to notEnough and returns before
                    // showError; the finally block still calls onAfter.
                    notEnough(((ExceptionHandle.ResponeThrowable) e).data);
                    return;
                } else {
                    // Other API codes reach onApiError with the cause's message, while the toast
                    // shows the wrapped message.
                    onApiError(code, e.getCause().getMessage());
                    showToast(((ExceptionHandle.ResponeThrowable) e).message);
                }
            } else {
                // A ResponeThrowable without an ApiException cause gets only the toast before
                // showError.
                showToast(((ExceptionHandle.ResponeThrowable) e).message);
            }
            showError(((ExceptionHandle.ResponeThrowable) e).message);
        } catch (Exception ex) {
            showError(ex.getMessage());
        } finally {
            onAfter();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(App.getInstance(), msg, Toast.LENGTH_SHORT);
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
    public abstract void onSuccess(String response);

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
