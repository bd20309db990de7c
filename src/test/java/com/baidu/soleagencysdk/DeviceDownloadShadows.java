package com.baidu.soleagencysdk;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/** Robolectric's DownloadManager shadows, brought closer to what a device does for this app (targetSdk 28). */
public final class DeviceDownloadShadows {

    private DeviceDownloadShadows() {
    }

    /** The query's cursor answers getInt for the size columns too, as a device's does (Robolectric's gives 0). */
    @Implements(DownloadManager.class)
    public static class Manager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column)
                            : (int) getLong(column);
                }
            };
        }
    }

    /** Any public folder is made and used, as on legacy external storage (Robolectric allows only the standard ones). */
    @Implements(DownloadManager.Request.class)
    public static class Request extends ShadowDownloadManager.ShadowRequest {
        @RealObject private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }
}
