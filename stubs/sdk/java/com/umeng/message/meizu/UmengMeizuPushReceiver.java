// Stand-in for Umeng's Meizu push receiver (com.umeng.message.meizu, not served; a vendor push
// service is not rebuilt here). No Meizu push arrives, so a broadcast carries nothing to handle.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UmengMeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
