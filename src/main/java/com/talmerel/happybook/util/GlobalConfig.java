/*
 * Holds string constants, most of them keys for saved preferences.
 */
package com.talmerel.happybook.util;

public class GlobalConfig {
    public static final String PREFER_SEX = "youhus_prefer_sex_";  //选择的性别
    public static final String PREFER_FIRST_LOGIN = "youshu_first_login_"; //单个用户第一次登录
    public static final String PREFER_LAST_LOGIN = "youshu_last_login_metho_d"; // last login method
    public static final String PREFER_TAG = "youshu_prefer_tag_"; //单个用户选择的标签
    public static final String PREFER_GIFT_BAG = "youshu_gift_bag_receive"; //新手礼包
    public static final String PREFER_READ_TIME = "youshu_read_times_"; //用户的阅读次数
    public static final String DEBUG_ENABLE = "debug_enable"; //进入debug环节
    public static final String FIRST_INSTALL_COMPLETE = "youshuyun_first_install_complete_"; //是否第一次提交了设备的信息
    public static final String OPENINSTALL_ID = "openinstall_id";
    /**
     * ChannelUtils stores and reads the resolved channel under this key, so a channel that has
     * been saved once takes precedence over the other sources.
     */
    public static final String OPENINSTALL_CHANNEL = "openinstall_channel";
    public static final String REQUEST_ACTIVITY = "youshu_request_activity"; //进入登录界面的activity
    public static final String LAST_SIGN = "last_sign";
    //加密所需的字段
    public static final String SALT = "YOUR_SALT";
}
