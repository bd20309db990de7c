package com.vlibrary.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Ids of this device. None of them returns null.
 */
public class DeviceUtils {

    private static final String UNIQUE_ID_KEY = "vlib_unique_id";

    /** The Android id, or the app's own unique id where the system gives none. */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtils.isEmpty(id) ? getUniqueID(context) : id;
    }

    /** The phone's IMEI where the phone-state permission allows reading it, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** A random id made on first use and kept in the settings file from then on. */
    public static synchronized String getUniqueID(Context context) {
        SPUtils sp = SPUtils.getInstance(context);
        String id = sp.getString(UNIQUE_ID_KEY);
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.putString(UNIQUE_ID_KEY, id);
        }
        return id;
    }
}
