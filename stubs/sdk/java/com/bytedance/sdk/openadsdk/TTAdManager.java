// Stand-in for the Pangle ad SDK's ad manager (com.bytedance.sdk.openadsdk, not served). Its ad
// loaders find no ad: each load reports an error to its listener on the main thread, as the SDK
// reports a failed fill, so the caller's own no-ad path runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdManager {
    /** The SDK's code for a request that got no ad. */
    static final int ERROR_NO_AD = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    /** No ad is shown here, so no permission is asked for. */
    public void requestPermissionIfNecessary(Context context) {
    }

    private static final class NoAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        private static String message(AdSlot slot) {
            return "no ad for code id " + slot.getCodeId();
        }

        private void noAd(final AdSlot slot, final CommonListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD, message(slot));
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            noAd(slot, listener);
        }

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
            noAd(slot, listener);
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            noAd(slot, listener);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            noAd(slot, listener);
        }
    }
}
