// Stand-in for the Fox ad SDK (com.lechuan.midunovel, not served; an ad service is not rebuilt
// here). Its ad views find no ad.
package com.lechuan.midunovel.view;

import android.content.Context;

public final class FoxSDK {

    private FoxSDK() {
    }

    /** There is no ad server to set up. */
    public static void init(Context context) {
    }
}
