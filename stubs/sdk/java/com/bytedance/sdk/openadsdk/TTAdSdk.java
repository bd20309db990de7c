// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; an ad service is not
// rebuilt here). Every ad request reports that no ad was filled.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
