/*
 * Base DialogFragment whose subclasses supply a layout through getLayoutId and wire their views in
 * bindViews. onCreateView inflates the layout, binds it with data binding, and turns the dialog
 * window into a transparent full-screen overlay. onViewCreated then calls bindViews, so binding is
 * ready there. activity and binding are valid from attach or view creation until onDismiss, which
 * releases both.
 */
package com.talmerel.happybook.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarano.qiyou.R;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends DialogFragment {
    /**
     * Set in onAttach and cleared in onDismiss, so subclasses must not use it after dismissal.
     */
    protected Activity activity;
    protected T binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise attaching throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.my_alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // The layout's root must be a data binding layout, or the generated binding cannot be
        // created.
        binding = DataBindingUtil.bind(inflate);


        // The title feature must be requested before the dialog's content is set. Here that
        // happens before the fragment's view is placed into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // setStatusBarColor exists only from Lollipop, and it takes effect only when the window
        // draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }


        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(com.vlibrary.R.style.dialog_anim);

        android.view.WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

        // Both dimensions are MATCH_PARENT, so the window covers the screen and each layout
        // positions its own content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes(lp);

        return inflate;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned binding, so overrides can use it directly.
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void bindViews() {
    }

    protected abstract int getLayoutId();

    private long lastClickTime;

    /**
     * A click counts as fast when it comes within 500 ms after the last accepted click. Only
     * accepted clicks update lastClickTime. For example, clicks at 1000, 1300 and 1600 ms give
     * false, true, false, because 1600 is measured from 1000. A zero or negative gap counts as not
     * fast.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The binding is unbound and dropped so its views are not held after dismissal.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        activity = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state
        // without throwing, though it may not be restored later.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
