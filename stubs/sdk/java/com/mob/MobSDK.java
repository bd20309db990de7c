// Stand-in for MobTech's MobSDK (com.mob, not served; a sign-in and sharing service is not rebuilt
// here). There is no service to register the app key with.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
