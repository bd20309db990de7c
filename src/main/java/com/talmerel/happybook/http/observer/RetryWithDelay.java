/*
 * A retryWhen handler that delays each upstream error by retryDelayMillis. A TokenInvalidException
 * within the retry budget updates the stored login token, clears the cached user info and emits a
 * value, so the source is subscribed again. Any other error, or one past the budget, is re-emitted
 * and ends the stream.
 */
package com.talmerel.happybook.http.observer;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.http.TokenInvalidException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts every error this instance sees and is never reset, so one instance reused across
     * several requests shares a single budget.
     */
    private int retryCount;

    /**
     * token失效时重试，最多maxRetries次，每次延迟retryDelayMillis毫秒
     */
    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) {
        return throwableObservable
                .delay(retryDelayMillis, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) {
                        // Example with maxRetries 2: the first and second token errors give counts
                        // 1 and 2 and retry, while the third gives 3 and is passed on. A non-token
                        // error also raises the count but fails at once.
                        if (++retryCount <= maxRetries && throwable instanceof TokenInvalidException) {
                            // 重写token 重试网络请求
                            String data = ((TokenInvalidException) throwable).getData();
                            // Non-empty data is parsed as JSON and its token field replaces
                            // login_token; empty data removes the saved token instead.
                            if (!StringUtils.isEmpty(data)) {
                                String token = JSONObject.parseObject(data).getString("token");
                                SPUtils.getInstance(App.getInstance()).putString("login_token", token);
                            } else {
                                SPUtils.getInstance(App.getInstance()).remove("login_token");
                            }

                            SPUtils.getInstance(App.getInstance()).remove("user_info");
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return Observable.just(true);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
