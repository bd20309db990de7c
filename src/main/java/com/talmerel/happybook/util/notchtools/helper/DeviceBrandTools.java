/*
 * Answers device-maker checks through one shared instance by comparing Build.MANUFACTURER,
 * ignoring case.
 */
package com.talmerel.happybook.util.notchtools.helper;

import android.os.Build;

/**
 * Tells device makers apart by Build.MANUFACTURER.
 */
public class DeviceBrandTools {

    private static final DeviceBrandTools INSTANCE = new DeviceBrandTools();

    public static DeviceBrandTools getInstance() {
        return INSTANCE;
    }

    /**
     * True for "vivo" in any mix of letter case, such as "VIVO".
     */
    public boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
