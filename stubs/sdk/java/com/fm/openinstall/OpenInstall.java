// Stand-in for the OpenInstall SDK (com.fm.openinstall, not served). Install and wake-up data
// come from OpenInstall's server, which cannot be reached here: getInstall reports empty install
// data, and getWakeUp finds no wake-up unless a test has said what a link carries
// (setWakeUpData). Callbacks arrive on the main thread, as the SDK's do.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.g.b;
import com.fm.openinstall.g.c;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private static String wakeUpData;

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    /** Reports the data bound to this install: none, with no error. */
    public static void getInstall(final b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new AppData("", ""), null);
            }
        });
    }

    /**
     * For a test only: the data that OpenInstall's server holds for the link that opens the app
     * (null: none).
     */
    public static void setWakeUpData(String data) {
        wakeUpData = data;
    }

    /**
     * Whether intent is a wake-up with data: an intent that carries a link, while a test has set
     * the link's data. The listener then gets that data.
     */
    public static boolean getWakeUp(Intent intent, final c listener) {
        final String data = wakeUpData;
        if (intent == null || intent.getData() == null || data == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new AppData("", data));
            }
        });
        return true;
    }
}
