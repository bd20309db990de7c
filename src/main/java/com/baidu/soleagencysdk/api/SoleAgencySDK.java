/*
 * Public entry point: stores the application context taken from the activity, reuses one
 * ShouzhuMng across checks, and drops it when the activity is destroyed so the next check builds a
 * fresh one.
 */
package com.baidu.soleagencysdk.api;

import android.app.Activity;

import com.baidu.soleagencysdk.service.ShouzhuMng;
import com.baidu.soleagencysdk.util.ApplicationUtil;

public class SoleAgencySDK
{
    private static ShouzhuMng shouzhuMng = null;

    public static void startToCheckShouzhu(Activity activity, CheckCompletion completion)
    {
        ApplicationUtil.setupApplicationContextByAnyContext(activity);

        if (null == shouzhuMng)
        {
            shouzhuMng = new ShouzhuMng();
        }

        shouzhuMng.startToCheck(activity, completion);
    }

    public static void onDestryActivity(Activity activity)
    {
        if (null != shouzhuMng)
        {
            shouzhuMng.onDestryActivity(activity);
            shouzhuMng = null;
        }
    }

    public static String version()
    {
        return "1.1";
    }
}
