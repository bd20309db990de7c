/*
 * Creates and shows a MessageDialog on the calling activity's support fragment manager. Its
 * arguments bundle is filled either from the given texts or from a prepared bundle. Every overload
 * casts the context to AppCompatActivity, so any other context fails with a ClassCastException.
 * Each overload returns the dialog already shown under the given tag.
 */
package com.talmerel.happybook.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.dialog.MessageDialog;

public class DialogUtils {
    public static MessageDialog createAlertDialog(Context context, String title, String msg, String left, String right, String tag) {
        Bundle bundle = new Bundle();
        // Texts that StringUtils.isEmpty rejects are left out of the bundle, so the dialog finds
        // those keys absent. msg is stored under "content".
        if (!StringUtils.isEmpty(title)) bundle.putString("title", title);
        if (!StringUtils.isEmpty(left)) bundle.putString("left", left);
        if (!StringUtils.isEmpty(right)) bundle.putString("right", right);
        if (!StringUtils.isEmpty(msg)) bundle.putString("content", msg);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(bundle);
        dialog.show(((AppCompatActivity)context).getSupportFragmentManager(), tag);
        return dialog;
    }
    public static MessageDialog createAlertDialog(Context context, String title, String msg, String left, String right, String tag, MessageDialog.MessageListener listener) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(title)) bundle.putString("title", title);
        if (!StringUtils.isEmpty(left)) bundle.putString("left", left);
        if (!StringUtils.isEmpty(right)) bundle.putString("right", right);
        if (!StringUtils.isEmpty(msg)) bundle.putString("content", msg);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(bundle);
        // The listener is set before show, so it is in place before the dialog can be clicked.
        dialog.setListener(listener);
        dialog.show(((AppCompatActivity)context).getSupportFragmentManager(), tag);
        return dialog;
    }
    /**
     * The bundle is used as given, so its keys must match the ones the other overloads write.
     */
    public static MessageDialog createAlertDialog(Context context, Bundle bundle, String tag) {
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(bundle);
        dialog.show(((AppCompatActivity)context).getSupportFragmentManager(), tag);
        return dialog;
    }
}
