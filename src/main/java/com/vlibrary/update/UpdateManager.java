/*
 * start must run on the main thread, because it creates and shows a progress dialog that cannot be
 * cancelled. A worker thread streams the download into update.apk and posts percentage updates to
 * the main looper. It then posts one last task that closes the dialog and either launches the
 * installer or shows a failure toast. The worker thread touches the dialog only through posted
 * tasks.
 */
package com.vlibrary.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new apk with a progress dialog, then hands it to the system installer.
 */
public class UpdateManager {

    /**
     * FileProvider.getUriForFile throws unless a provider with this authority is declared and
     * covers the apk's directory.
     */
    private static final String AUTHORITY = "com.drarano.qiyou.fileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param url  where the apk is
     * @param icon drawable shown on the progress dialog
     */
    public void start(final String url, int icon) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIcon(icon);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();

        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The app's external Downloads folder is used, falling back to the internal cache when
        // that folder is unavailable. Each run overwrites the same file name.
        final File apk = new File(dir != null ? dir : activity.getCacheDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(url, apk, dialog);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // This check avoids dismissing a dialog that is no longer showing.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (ok) {
                            install(apk);
                        } else {
                            Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private boolean download(String url, File apk, final ProgressDialog dialog) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 counts as a failed download.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The length is -1 when the server sends none, in which case the percentage stays 0.
            // For example, 1,000,000 bytes done out of 2,000,000 gives 50.
            final long total = conn.getContentLength();
            long done = 0;
            int shown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Progress is posted only when the percentage changes, which means at most 101
                    // posts instead of one for every 8 KB chunk.
                    if (percent != shown) {
                        shown = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(percent);
                            }
                        });
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // A failed read returns false, and any partly written file stays on disk until the
            // next run overwrites it.
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
