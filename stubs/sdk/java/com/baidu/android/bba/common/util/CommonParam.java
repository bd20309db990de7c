// Stand-in for Baidu's CommonParam (com.baidu.android.bba, not served): the device's CUID, an id
// made once on this device and kept in its own preferences.
package com.baidu.android.bba.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class CommonParam {
    private static final String PREFS = "bba_common_param";
    private static final String KEY_CUID = "cuid";

    private CommonParam() {
    }

    public static synchronized String getCUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cuid = prefs.getString(KEY_CUID, null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(KEY_CUID, cuid).apply();
        }
        return cuid;
    }
}
