/*
 * Handles two custom broadcast actions for push. The SETALIAS action sends a push token to the
 * server through RetrofitService and ignores the reply. The RECEIVE action passes the "message"
 * extra to dealWithMessage. That method parses the message as JSON and, based on its "type", opens
 * either the book detail screen or the main screen. Any other action or type is ignored.
 */
package com.talmerel.happybook.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;

import io.reactivex.disposables.Disposable;

/**
 * 推送接收器：绑定推送 token，处理推送消息
 */
public class MyGlobalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.talmerel.happybook.intent.SETALIAS".equals(action)) {
            String token = intent.getStringExtra("token");
            if (StringUtils.isEmpty(token)) {
                // An empty or missing token extra falls back to the device's unique ID, so a bind
                // request is still sent.
                token = DeviceUtils.getUniqueID(context);
            }

            // Both callbacks are empty, so neither the outcome of the bind nor its disposable is
            // kept.
            RetrofitService.getInstance().bindPushToken(token).subscribe(new HttpObserver() {

                @Override
                public void addDispose(Disposable disposable) {

                }

                @Override
                public void onSuccess(String s) {

                }
            });
        } else if ("com.talmerel.happybook.intent.RECEIVE".equals(action)) {
            String message = intent.getStringExtra("message");
            dealWithMessage(context, message);

        }
    }

    /**
     * The expected message is JSON with a "type" string. For "book_info" it also needs a "value"
     * object holding book_url, id and book_name.
     */
    private void dealWithMessage(Context context, String msg) {
        // Any failure is swallowed and no screen opens. This covers a null or malformed msg, and a
        // "book_info" message without "value", whose getString call would throw.
        try {
            JSONObject object = JSONObject.parseObject(msg);
            String type = object.getString("type");
            if ("book_info".equals(type)) {
                JSONObject value = object.getJSONObject("value");
                String bookUrl = value.getString("book_url");
                String bookId = value.getString("id");
                String bookTitle = value.getString("book_name");

                Bundle bundle = new Bundle();
                bundle.putString("id", bookId);
                bundle.putString("title", bookTitle);
                bundle.putString("cover", bookUrl);
                Intent intent = new Intent(context, BookDetailActivityNew.class);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);

                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeCustomAnimation
                        (context, R.anim.activity_in, R.anim.keep).toBundle());
            } else if ("index".equals(type)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CLEAR_TOP brings an existing MainActivity to the front and removes the
                // activities stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeCustomAnimation
                        (context, R.anim.activity_in, R.anim.keep).toBundle());
            }
        } catch (Exception e) {

        }
    }
}
