/*
 * Holds one static application context for the process, taken from any context passed in; it stays
 * null until set, and a null argument keeps the old one.
 */
package com.baidu.soleagencysdk.util;

import android.content.Context;

public class ApplicationUtil
{
    private static Context applicationContext = null;

    public static void setupApplicationContextByAnyContext(Context context)
    {
        if (null != context)
        {
            applicationContext = context.getApplicationContext();
        }
    }

    public static Context getApplicationContext()
    {
        return applicationContext;
    }
}
