/*
 * Filters the asked permissions down to those not yet granted. If none is missing it answers at
 * once; otherwise it stores the listener and request code in static fields and asks the system.
 * The result handler checks the code, collects the denied permissions and clears the stored
 * listener before calling it, so each stored request gets at most one answer. Only one request can
 * wait: a later request that needs asking replaces the stored listener and code.
 */
package com.vlibrary.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer to one listener. The activity passes its
 * onRequestPermissionsResult on to {@link #onRequestPermissionsResult}.
 */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * Static, so it outlives the activity that set it. It is null while no request waits.
     */
    public static OnPermissionListener mOnPermissionListener;
    /**
     * Stays -1 until the first request that needs asking.
     */
    private static int mRequestCode = -1;

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // When everything is already granted, no dialog is shown and the stored listener and
            // code are left as they were.
            listener.onPermissionGranted();
            return;
        }
        mOnPermissionListener = listener;
        mRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // Results with another code, or arriving after the listener was used, are dropped.
        if (mOnPermissionListener == null || requestCode != mRequestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied. Example: permissions [A, B]
            // with results [GRANTED] give denied [B].
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        OnPermissionListener listener = mOnPermissionListener;
        // Cleared before the call, so a listener that starts a new request from its callback keeps
        // that new state.
        mOnPermissionListener = null;
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
