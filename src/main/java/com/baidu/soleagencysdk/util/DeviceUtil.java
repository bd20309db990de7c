/*
 * Reads device facts: the OS release, the model, the Wi-Fi MAC, the screen size, and whether Wi-Fi
 * is the connected network.
 */
package com.baidu.soleagencysdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtil
{
    public static String getFirmwareVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneType()
    {
        return Build.MODEL;
    }

    public static String getMAC(Context context)
    {
        try
        {
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // Missing info or a missing address gives "" rather than null.
            return null == info || null == info.getMacAddress() ? "" : info.getMacAddress();
        }
        catch (Exception e)
        {
            // no wifi service, or no permission to read it
            return "";
        }
    }

    public static String getScreenResolution(Context context, String separator)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first: a 1080 by 1920 screen with separator "*" gives "1080*1920".
        return metrics.widthPixels + separator + metrics.heightPixels;
    }

    public static boolean isCurrentWifiAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both yield false.
        NetworkInfo info = null == manager ? null : manager.getActiveNetworkInfo();
        // True only when the active network is Wi-Fi and connected, not merely connecting.
        return null != info && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }
}
