/*
 * Reads the installed package's version code and name through one shared package lookup, picks a
 * vendor system from the maker string, empties folders recursively and hashes text to hex MD5. A
 * missing package becomes 0 or "" in the public getters. All methods are static and share no
 * state. cleanAppData relies on a recursive helper that removes what a folder holds but never the
 * folder itself.
 */
package com.vlibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Facts about the installed app and the phone, and clearing of cached files.
 */
public class AppUtils {

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra package data. Not finding its own package gives null, which
            // the two getters turn into 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Tells the vendor system from the phone's maker. */
    public static DeviceRom getDeviceRom(Context context) {
        // String.valueOf turns a null maker into the text "null", which matches no name and ends
        // in OTHER. Locale.ROOT keeps the lower-casing the same whatever the phone's language.
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        // Checks run in this order and the first match wins.
        if (maker.contains("huawei") || maker.contains("honor")) {
            return DeviceRom.EMUI;
        }
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return DeviceRom.MIUI;
        }
        if (maker.contains("meizu")) {
            return DeviceRom.FLYME;
        }
        return DeviceRom.OTHER;
    }

    /**
     * Deletes the app's internal and external cache and the given folders; a relative folder is
     * taken under external storage. Settings, databases and files are kept.
     */
    public static void cleanAppData(Context context, String... dirs) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        for (String dir : dirs) {
            File f = new File(dir);
            // A relative name is resolved against external storage rather than the process's
            // working folder.
            if (!f.isAbsolute()) {
                f = new File(Environment.getExternalStorageDirectory(), dir);
            }
            deleteContents(f);
        }
    }

    private static void deleteContents(File dir) {
        // A null folder, a missing folder or an unreadable folder gives null here and nothing is
        // deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // A folder's children are removed first, since a folder is only deleted once it is
                // empty.
                deleteContents(f);
            }
            f.delete();
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned and %02x pads it to two digits, so
                // byte -1 gives "ff" and byte 10 gives "0a"; the 16 digest bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
