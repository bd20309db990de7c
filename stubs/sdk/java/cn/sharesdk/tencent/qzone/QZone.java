// Stand-in for ShareSDK's QZone platform name (cn.sharesdk, not served).
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
