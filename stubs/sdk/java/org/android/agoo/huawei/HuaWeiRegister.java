// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served; a vendor push
// service is not rebuilt here). Nothing is registered; Umeng's own channel is unaffected.
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
