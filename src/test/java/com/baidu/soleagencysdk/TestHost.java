/*
 * Plays the device around the SDK under Robolectric. reset clears the SDK's static state and
 * mounts storage, setWifi sets the active network, and download does the system downloader's work
 * for a queued request: it fetches the URL through the proxy the local server has set, writes the
 * file in chunks while updating the shadow's progress, then broadcasts the completion. queuedLogs
 * and logSending read the SDK's log file and sending flag, and await polls them in real time,
 * because log posts run off the main looper.
 */
package com.baidu.soleagencysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.soleagencysdk.actionlog.ActionLog;
import com.baidu.soleagencysdk.api.SoleAgencySDK;
import com.baidu.soleagencysdk.configure.ConfigureValue;
import com.baidu.soleagencysdk.downloadapk.DownloadAppxManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The device's side under Robolectric: storage, Wi-Fi, the system's downloader; and the SDK's state reset. */
public final class TestHost {

    private TestHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh SDK on a device with a mounted SD card, as if the process had just started. */
    public static void reset() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(ConfigureValue.class, "basicStorePath", "");
        ReflectionHelpers.setStaticField(ActionLog.class, "configure", null);
        ReflectionHelpers.setStaticField(ActionLog.class, "isSending", false);
        ReflectionHelpers.setStaticField(SoleAgencySDK.class, "shouzhuMng", null);
        ReflectionHelpers.setField(DownloadAppxManager.getInstance(), "mDownload", null);
    }

    public static void setWifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is connected in both cases; only its type changes, Wi-Fi or mobile.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The text of the dialog's text view with this id. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static DownloadManager downloadManager() {
        return (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The id of the only download queued, or -1. */
    public static long queuedDownloadId() {
        // An unfiltered query, so the id is that of the first row; the cursor is closed by
        // try-with-resources.
        try (Cursor c = downloadManager().query(new DownloadManager.Query())) {
            return c.moveToFirst() ? c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) : -1;
        }
    }

    /**
     * Does the system downloader's work for a queued request: fetches its URL, writes the file in
     * chunks while the main looper runs (afterEachChunk after each), then broadcasts the completion.
     */
    public static File download(long id, int chunk, Runnable afterEachChunk) throws Exception {
        // The destination read here was set on the request by the SDK, through the public-folder
        // shadow when that shadow is configured.
        DownloadManager.Request request = shadowOf(downloadManager()).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        byte[] body;
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            body = in.readAllBytes();
        }
        File file = new File(shadow.getDestination().getPath());
        // The total is set before the status goes to RUNNING, so any query during the loop sees
        // both size and progress.
        shadow.setTotalSize(body.length);
        shadow.setStatus(DownloadManager.STATUS_RUNNING);
        try (OutputStream out = new FileOutputStream(file)) {
            // chunk has to be positive. For the 153600-byte apk and a chunk of 51200, three passes
            // run and write 51200 bytes each, leaving bytesSoFar at 51200, 102400 and 153600.
            for (int done = 0; done < body.length; done += chunk) {
                int n = Math.min(chunk, body.length - done);
                out.write(body, done, n);
                shadow.setBytesSoFar(done + n);
                // Advances the main looper's clock by 300 ms and runs what comes due, so delayed
                // work the SDK posted gets its turn before afterEachChunk reads the UI.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                afterEachChunk.run();
            }
        }
        // The status is SUCCESSFUL before the broadcast, so a receiver that queries the download
        // sees it finished.
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Delivers the completion broadcast and whatever it posts on the main looper before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    /** The action logs waiting in the SDK's file. */
    public static JSONArray queuedLogs() {
        try {
            File file = new File(ConfigureValue.getActionLogFilePath());
            // A missing file, or one without "logList", counts as no logs queued.
            if (!file.exists()) {
                return new JSONArray();
            }
            JSONArray logs = new JSONObject(new String(Files.readAllBytes(file.toPath()), "utf-8"))
                    .optJSONArray("logList");
            return logs == null ? new JSONArray() : logs;
        } catch (Exception e) {
            // null tells callers the file could not be parsed, as happens while the SDK is
            // rewriting it; await loops treat it as not yet done.
            return null; // being written
        }
    }

    public static boolean logSending() {
        Boolean sending = ReflectionHelpers.getStaticField(ActionLog.class, "isSending");
        return sending;
    }

    /**
     * Polls every 20 ms against the wall clock and fails with AssertionError after 10 seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
