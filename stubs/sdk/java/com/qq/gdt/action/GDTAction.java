// Stand-in for Tencent's GDT action reporting SDK (com.qq.gdt.action, not served; an ad service is
// not rebuilt here). Nothing is reported: the actions have no ad server to go to.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public final class GDTAction {

    private GDTAction() {
    }

    public static void init(Context context, String actionSetId, String secretKey) {
    }

    public static void logAction(String actionType) {
    }

    public static void logAction(String actionType, JSONObject params) {
    }
}
