package com.talmerel.happybook.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Third-party sign-in through ShareSDK. The listener hears the outcome of the authorization;
 * callers read the account from the platform's db and detach the listener when they are done.
 */
public class ThirdUtil {

    public static void loginQQ(PlatformActionListener listener) {
        login(QQ.NAME, listener);
    }

    public static void loginWX(PlatformActionListener listener) {
        login(Wechat.NAME, listener);
    }

    private static void login(String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.authorize();
    }
}
