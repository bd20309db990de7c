/*
 * Shows toast messages: the two-argument form passes Toast.LENGTH_SHORT to the three-argument
 * form, which skips a null context as well as an empty message.
 */
package com.talmerel.happybook.util;

import android.content.Context;
import android.widget.Toast;

import com.vlibrary.util.StringUtils;

public class ToastUtils {

    public static void showShortToast(Context context, String message) {
        showShortToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the message for the given Toast duration. An empty message shows nothing.
     */
    public static void showShortToast(Context context, String message, int duration) {
        if (context == null || StringUtils.isEmpty(message)) return;
        // The toast uses the application context when one exists, and otherwise the context passed
        // in.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, duration).show();
    }
}
