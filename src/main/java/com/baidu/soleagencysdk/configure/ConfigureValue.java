/*
 * Holds static SDK settings: the app id stamped on each action log record, the folder where the
 * log file lives, and the identifiers and download address of the helper package.
 */
package com.baidu.soleagencysdk.configure;

import android.text.TextUtils;

import com.baidu.soleagencysdk.util.IoUtil;

public class ConfigureValue
{
    private static String appId = "";
    public static final String storeDir = "/soleagency/";
    private static String basicStorePath = "";

    /**
     * Computed once and cached. When IoUtil returns no folder, the root "/" is used, and a
     * trailing slash is always ensured so file names such as action.log can be appended directly.
     */
    public static String getBasicStorePath()
    {
        if (basicStorePath.equals(""))
        {
            basicStorePath = IoUtil.getFolderOnSDCard(storeDir);
            if (TextUtils.isEmpty(basicStorePath))
            {
                // no external storage card
                basicStorePath = "/";
            }

            if (!basicStorePath.endsWith("/"))
            {
                basicStorePath += "/";
            }
        }

        return basicStorePath;
    }

    public static String getActionLogFilePath()
    {
        return getBasicStorePath() + "action.log";
    }

    public static String getAppId()
    {
        return appId;
    }

    public static void setAppId(String appid)
    {
        // null is stored as an empty string, so log records get an empty appid rather than null.
        appId = null == appid ? "" : appid;
    }

    private static String shouzhuPackageChannel = "1012490l";
    public static final String shouzhuPackageName = "com.baidu.appsearch";
    public static final String shouzhuPackageSignature = "C2B0B497D0389E6DE1505E7FD8F4D539";

    public static String getShouzhuPackageChannel()
    {
        return shouzhuPackageChannel;
    }

    public static String getShouzhuDownloadUrl()
    {
        return "http://downpack.baidu.com/appsearch_AndroidPhone_"
        + getShouzhuPackageChannel() + ".apk";
    }
}
