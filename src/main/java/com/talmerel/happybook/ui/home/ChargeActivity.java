package com.talmerel.happybook.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.drarano.qiyou.R;
import com.talmerel.happybook.ui.my.ChargeOverAllActivity;

/**
 * Coin recharge as the store, the welfare page, the web bridge and the dialogs open it. The
 * recharge screen itself is ChargeOverAllActivity; this adds only the way to start it for a result.
 */
public class ChargeActivity extends ChargeOverAllActivity {

    /**
     * Opens the recharge screen, which answers RESULT_OK to requestCode once a payment succeeds.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChargeActivity.class), requestCode);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.keep);
    }
}
