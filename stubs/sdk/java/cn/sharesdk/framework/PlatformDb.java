// Stand-in for ShareSDK's PlatformDb (cn.sharesdk, not served): a platform's sign-in record. No
// sign-in succeeds here, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
