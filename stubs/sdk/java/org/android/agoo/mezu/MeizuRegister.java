// Stand-in for Umeng's Meizu push channel (org.android.agoo.mezu, not served; a vendor push
// service is not rebuilt here). Nothing is registered; Umeng's own channel is unaffected.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
