/*
 * The options are shown as a list in a system AlertDialog. The tapped row's index is used to look
 * up the string in the same array, and that string goes to the listener.
 */
package com.vlibrary.selector.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A dialog listing the options; tapping one hands it to the listener and closes the dialog.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    private final Activity activity;
    private final String[] options;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The listener is read when the row is tapped, so it can be set after
                        // show. Without a listener, a tap still closes the dialog.
                        if (listener != null) {
                            listener.onOptionPicked(options[which]);
                        }
                    }
                })
                .show();
    }
}
