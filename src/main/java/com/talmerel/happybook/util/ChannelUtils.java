/*
 * Resolves the app's channel name from the stored preference, then PackerNg, then UMUtils, then a
 * fixed default, and stores the result.
 */
package com.talmerel.happybook.util;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.commonsdk.utils.UMUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;

public class ChannelUtils {

    public static String getChannel(Context context) {
        String channel = SPUtils.getInstance(context).getString(GlobalConfig.OPENINSTALL_CHANNEL);
        if (StringUtils.isEmpty(channel)) {
            channel = PackerNg.getMarket(context);
        }
        if (StringUtils.isEmpty(channel)) {
            channel = UMUtils.getChannelByXML(context);
        }
        // For example, a market of "abc" becomes "abc_android". It is saved, so later calls return
        // it straight from the preference.
        if (StringUtils.isEmpty(channel)) channel = "qiyou";
        if (!channel.contains("_android")) {
            channel += "_android";
        }
        SPUtils.getInstance(context).putString(GlobalConfig.OPENINSTALL_CHANNEL, channel);
        return channel;
    }

    /**
     * 判断渠道名是否包含_free
     */
    public static boolean isFessVersion(Context context) {
        return getChannel(context).contains("_free");
    }
}
