// Stand-in for the Pangle ad SDK's constants (com.bytedance.sdk.openadsdk, not served).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** The interaction type of an ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
