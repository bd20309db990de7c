/*
 * Wraps one private SharedPreferences file, opened through the application context. Getters come
 * with or without a default, and each setter applies one change on its own editor. Every
 * getInstance call makes a new wrapper, but all of them read and write the same file.
 */
package com.vlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file. Unset values read as false,
 * 0 or "" unless a default is given.
 */
public class SPUtils {

    private static final String FILE_NAME = "vlibrary_sp";

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        Context app = context.getApplicationContext();
        // The application context is preferred so the wrapper holds no activity. If it is null,
        // the given context is used instead.
        sp = (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        // Nothing is cached here. The platform keeps one loaded instance per file name, so
        // repeated calls share the same data.
        return new SPUtils(context);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        // Unlike the other types, long has no getter that takes a default.
        return sp.getLong(key, 0L);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once, so a following get sees the value. It saves to disk in the
        // background and reports no failure.
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
