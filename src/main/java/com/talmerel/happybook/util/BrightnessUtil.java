/*
 * Reads and changes screen brightness at two levels. System-wide settings, meaning auto mode and
 * the stored brightness value, go through a ContentResolver, while the current window alone is
 * changed through its LayoutParams. Window values run from 0 to 1, with -1 meaning no override;
 * system values are the integer brightness setting.
 */
package com.talmerel.happybook.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 考虑背光调节亮度
 */

public class BrightnessUtil {
    //判断是否开启了自动亮度调节
    public static boolean isAutoBrightness(ContentResolver aContentResolver) {
        // Stays false when the mode setting is absent.
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    //获取屏幕的亮度
    public static int getScreenBrightness(Activity activity) {
        // Returns 0 if reading the setting fails.
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    //设置亮度
    public static void setBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 clears the window override, so the system brightness applies again.
        if (brightness == -1) {
            lp.screenBrightness = -1F;//应用默认亮度
        } else {
            // Scales a 0–255 level to the window range; for example, 128 gives about 0.502.
            float tmpFloat = (float) brightness / 255;
            if (tmpFloat > 0) {
                lp.screenBrightness = tmpFloat;
            } else {
                // Zero or negative levels become 1/255, about 0.0039, so this path never sets the
                // window fully dark.
                lp.screenBrightness = (float) 1 / 255;
            }
        }
        window.setAttributes(lp);
    }

    /**
     * Writes the float unchanged, so callers pass a 0–1 window value or -1. An int argument
     * selects the other overload instead.
     */
    public static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    //停止自动亮度调节
    public static void stopAutoBrightness(Activity activity) {
        // Changes the system-wide setting, not only this window.
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    //开启亮度自动调节
    public static void startAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    //保存亮度设置状态
    public static void saveBrightness(ContentResolver resolver, int brightness) {
        // "screen_brightness" is the same key as Settings.System.SCREEN_BRIGHTNESS. notifyChange
        // lets observers of that URI see the new value.
        Uri uri = android.provider.Settings.System
                .getUriFor("screen_brightness");
        android.provider.Settings.System.putInt(resolver,
                "screen_brightness", brightness);
        resolver.notifyChange(uri, null);
    }
}
