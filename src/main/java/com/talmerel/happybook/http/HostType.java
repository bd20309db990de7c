/*
 * Lists the server base URLs and picks the one requests should use.
 */
package com.talmerel.happybook.http;

import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;

/**
 * 服务器域名
 */

public enum HostType {
    Dev("http://dev-api.example/"),  //测试服务器
    Release(
                "http://test-api.example/"),  //测试服务器
    Official(
            "https://api.example/")

    ;
    String host;

    HostType(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns Official unless debug_enable is on and DEV_HOST holds a non-negative ordinal, e.g. 0
     * selects Dev. Constants are indexed by declaration order, and an ordinal of 3 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getHostUrl() {
        int ord = Official.ordinal();
        if (SPUtils.getInstance(App.getContext()).getBoolean("debug_enable")) {
            int dev = SPUtils.getInstance(App.getContext()).getInt("DEV_HOST", -1);
            if (dev >= 0) {
                ord = dev;
            }
        }
        return HostType.values()[ord].getHost();
    }
}
