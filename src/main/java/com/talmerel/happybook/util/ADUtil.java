/*
 * Builds ad requests for the TTAdSdk ad manager and starts loading them; each method pairs a fixed
 * AdSlot with the caller's listener, which receives the result. The three banner methods size the
 * express view from the screen width in dp at a 4:1 ratio. The splash and full-screen video slots
 * ask for 1080×1920 images, and the feed method picks one of three slot ids at random on each
 * call. checkUserIsVip reads the saved user to decide VIP status.
 */
package com.talmerel.happybook.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talmerel.happybook.bean.UserInfoBean;

import java.util.Random;

public class ADUtil {

    public static void createBookShelfAD(Context context, TTAdNative.NativeExpressAdListener listener) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Dividing pixel width by density gives dp, truncated to an int; for example, 1080 px at
        // density 2.75 gives 392.
        int pixelWidth = (int) (width / density);
        TTAdNative.NativeExpressAdListener expressAdListener = listener;
        // The height is a quarter of the width, so a 392 dp wide screen asks for 392×98. The
        // 600×150 image size keeps the same 4:1 ratio.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BOOKSHELF_CODE_ID")
                .setAdCount(1)
                .setImageAcceptedSize(600, 150)
                .setExpressViewAcceptedSize(pixelWidth, pixelWidth / 4)
                .setSupportDeepLink(true)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(adSlot, expressAdListener);
    }

    public static void createMyAD(Context context, TTAdNative.NativeExpressAdListener listener) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int pixelWidth = (int) (width / density);
        // Same slot shape as createBookShelfAD, differing only in the code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(pixelWidth, pixelWidth / 4)
                .setCodeId("YOUR_MY_PAGE_CODE_ID")
                .setImageAcceptedSize(600, 150)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadBannerExpressAd(adSlot, listener);
    }

    public static void createTaskBannerAD(Context context, TTAdNative.NativeExpressAdListener listener) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        float density = displayMetrics.density;
        int pixelWidth = (int) (width / density);

        // Same sizing as the bookshelf banner, with its own code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(pixelWidth, pixelWidth / 4)
                .setCodeId("YOUR_TASK_BANNER_CODE_ID")
                .setImageAcceptedSize(600, 150)
                .build();
        TTAdSdk.getAdManager().createAdNative(context)
                .loadBannerExpressAd(adSlot, listener);
    }

    public static void createSplashAD(Context context, TTAdNative.SplashAdListener adListener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // The third argument is the SDK's load timeout, set to 3000 here.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, adListener, 3000);
    }

    /**
     * Returns true for a saved user whose is_vip is "1", or otherwise whose getTimes() is above
     * zero, and false when no user is saved. For example, is_vip "0" with times 5 gives true,
     * while times 0 gives false.
     */
    public static boolean checkUserIsVip() {
        boolean isVip = false;
        if (UserInfoBean.loadUser() != null) {
            if ("1".equals(UserInfoBean.loadUser().getIs_vip())) isVip = true;
            else {
                if (UserInfoBean.loadUser().getTimes() > 0) {
                    isVip = true;
                }
            }
        }
        return isVip;
    }

    //信息流广告
    private static final String[] FEED_SLOT_IDS = new String[] {"YOUR_FEED_CODE_ID_1", "YOUR_FEED_CODE_ID_2", "YOUR_FEED_CODE_ID_3"};

    public static void createReadPageFullAD(Context context, TTAdNative.FeedAdListener listener) {
        // A new Random on each call picks index 0, 1 or 2 with equal chance.
        String feedId = FEED_SLOT_IDS[new Random().nextInt(FEED_SLOT_IDS.length)];
        // Asks for three feed ads at 690×388.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(feedId)
                .setAdCount(3)
                .setImageAcceptedSize(690, 388)
                .setSupportDeepLink(true)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, listener);
    }

    public static void createVideoAd(Context context, TTAdNative.FullScreenVideoAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_VIDEO_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // Load results reach the listener; VideoAdActivity shows the ad from
        // onFullScreenVideoAdLoad.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, listener);
    }
}
