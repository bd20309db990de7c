// Stand-in for MobTech's ShareSDK (cn.sharesdk, not served; sign-in and sharing services are not
// rebuilt here). Its platforms cannot sign in or share: each such call reports an error.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    /** The one platform object of that name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** No sign-in is ever kept here, so there is no authorization cookie to drop. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
