/*
 * Receives broadcasts but acts on none of them: onReceive only copies the nm field into a local
 * variable and returns.
 */
package com.talmerel.happybook.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 极光 推送接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = this.nm;
    }

}
