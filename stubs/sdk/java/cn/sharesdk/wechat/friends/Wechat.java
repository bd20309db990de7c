// Stand-in for ShareSDK's WeChat platform name (cn.sharesdk, not served).
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
