// Stand-in for the OpenInstall SDK (com.fm.openinstall, not served). Install and wake-up data
// come from OpenInstall's server, which cannot be reached here: getInstall reports empty install
// data, and getWakeUp finds no wake-up. Callbacks arrive on the main thread, as the SDK's do.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.g.b;
import com.fm.openinstall.g.c;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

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
     * Whether intent is a wake-up with data; the data of a link lives on OpenInstall's server, so
     * none is found and the listener is not called.
     */
    public static boolean getWakeUp(Intent intent, c listener) {
        return false;
    }
}
