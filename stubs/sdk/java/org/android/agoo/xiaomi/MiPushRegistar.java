// Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi, not served; a vendor push
// service is not rebuilt here). Nothing is registered; Umeng's own channel is unaffected.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
