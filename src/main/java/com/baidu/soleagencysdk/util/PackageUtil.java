/*
 * Tells whether the package named by ConfigureValue.shouzhuPackageName is installed, by asking the
 * package manager for its info.
 */
package com.baidu.soleagencysdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.soleagencysdk.configure.ConfigureValue;

public class PackageUtil
{
    public static boolean isShouzhuInstalled(Context context)
    {
        try
        {
            // Flags are 0 because only presence matters; an unknown name throws and means false.
            context.getPackageManager().getPackageInfo(ConfigureValue.shouzhuPackageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
