// Stand-in for ShareSDK's error for a missing QQ client (cn.sharesdk, not served).
package cn.sharesdk.tencent.qzone;

public class QQClientNotExistException extends Throwable {
    public QQClientNotExistException() {
        super("QQ client is not installed");
    }
}
