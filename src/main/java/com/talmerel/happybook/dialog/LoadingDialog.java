/*
 * A plain Dialog themed as a loading overlay. onCreate sets its layout and starts the frame
 * animation found in the ivProgress ImageView. dismiss stops that animation after the dialog is
 * removed.
 */
package com.talmerel.happybook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarano.qiyou.R;

public class LoadingDialog extends Dialog {
    private AnimationDrawable progressDrawable;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_book);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before the content view is installed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_loading);

        ImageView ivProgress = (ImageView) findViewById(R.id.ivProgress);
        // The cast requires ivProgress's drawable to be an animation list in the layout.
        progressDrawable = (AnimationDrawable) ivProgress.getDrawable();
        if (!progressDrawable.isRunning()) {
            progressDrawable.start();
        }
    }

    /**
     * Dialogs made by these constructors keep the default cancelable state unless this is called.
     */
    protected void makeCancelable() {
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // progressDrawable is assigned only in onCreate, so this check relies on the dialog having
        // been shown.
        if (progressDrawable.isRunning()) {
            progressDrawable.stop();
        }
    }
}
