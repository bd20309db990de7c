/*
 * Presenter for BookmarkView that handles phone binding. The two SMS methods turn a successful
 * send into a once-per-second countdown on the main thread, while the bind and unbind requests go
 * through HttpObserver. The SMS observers are plain RxJava observers, so they skip HttpObserver's
 * toasts and login redirect and only show the message of a ResponeThrowable error.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.talmerel.happybook.http.ExceptionHandle;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.BookmarkView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class PhoneBindPresenter extends BasePresenter<BookmarkView> {

    /**
     * 修改手机号
     * 验证手机号
     */
    public void sendChangePhoneSms(String phone) {
        RetrofitService.getInstance().smsChangePhone(phone)
                .flatMap(new Function<String, ObservableSource<Long>>() {

                    @Override
                    public ObservableSource<Long> apply(String s) throws Exception {
                        // The response body is dropped. interval emits 0 after one second and then
                        // one more value each second, on the Android main thread, so onNext can
                        // update the view.
                        return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
                    }
                })
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // Ticks 0 through 60 pass, so the view gets 61 values over about 61
                        // seconds. Tick 61 fails the test, which completes the stream and stops
                        // the interval.
                        return aLong <= 60;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick is handed to removeBookmark as the count of elapsed seconds.
                        getView().removeBookmark(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors of any other type are ignored, so the view gets no message for
                        // them.
                        if (e instanceof ExceptionHandle.ResponeThrowable) {
                            getView().showMessage(((ExceptionHandle.ResponeThrowable) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 绑定手机号
     * 发送短信
     */
    public void sendBindPhoneSms(String phone) {
        // Same flow as sendChangePhoneSms, but it uses smsBindPhone and delivers the ticks to
        // addBookmark.
        RetrofitService.getInstance().smsBindPhone(phone)
                .flatMap(new Function<String, ObservableSource<Long>>() {

                    @Override
                    public ObservableSource<Long> apply(String s) throws Exception {
                        return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
                    }
                })
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return aLong <= 60;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getView().addBookmark(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ExceptionHandle.ResponeThrowable) {
                            getView().showMessage(((ExceptionHandle.ResponeThrowable) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 绑定手机号
     */
    public void bindPhoneNumber(final String phone, String code) {
        RetrofitService.getInstance().bindPhone(phone, code)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // showLoading runs when the request is subscribed, and completeLoading
                        // runs after it succeeds or fails.
                        getView().showLoading();
                    }
                }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                getView().completeLoading();
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
                // The tip text is the message field of the JSON response.
                String message = JSON.parseObject(response).getString("message");
                getView().showTip(message);
            }

            @Override
            public void onError(Throwable e) {
                // This replaces all base error handling: there is no toast, no login redirect and
                // no onAfter, and only the message is passed to showResult.
                getView().showResult(((ExceptionHandle.ResponeThrowable) e).message);
            }
        });
    }

    /**
     * 解绑手机号
     */
    public void unbindPhone(final String phone, String code) {
        RetrofitService.getInstance().unBindPhone(phone, code)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // On success the view's showEmpty is called; failures use the base
                        // handling.
                        getView().showEmpty();
                    }
                });
    }
}
