/*
 * Runs the SDK's store-app check end to end in an Activity: the ask dialog, the download through
 * the system downloader played by TestHost, the progress dialog, the installer intent and install
 * dialog, the package-added broadcast that opens the store app, and the action logs posted to the
 * local server. The download shadows in the config make the query cursor and the public download
 * folder behave as on a device. completions counts calls of the check's completion callback, and
 * every wait for posted work is an explicit idle of the main looper.
 */
package com.baidu.soleagencysdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.baidu.soleagencysdk.LocalSoleAgencyServer;
import com.baidu.soleagencysdk.R;
import com.baidu.soleagencysdk.DeviceDownloadShadows;
import com.baidu.soleagencysdk.TestHost;
import com.baidu.soleagencysdk.configure.ConfigureValue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {DeviceDownloadShadows.Manager.class, DeviceDownloadShadows.Request.class})
public class SoleAgencySDKTest {

    private static final String STORE = ConfigureValue.shouzhuPackageName;

    private LocalSoleAgencyServer server;
    private ActivityController<Activity> host;
    // Increased by the callback passed in startCheck; each finished check adds one.
    private int completions;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.setWifi(true);
        server = new LocalSoleAgencyServer();
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        // Releases what the SDK holds for the host activity before the server and its proxy
        // properties go.
        SoleAgencySDK.onDestryActivity(host.get());
        server.close();
    }

    private void startCheck() {
        SoleAgencySDK.startToCheckShouzhu(host.get(), () -> completions++);
        // Runs the work the check posted, so its dialog or completion is there once this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Flattens the ids of every post in the order the server took them.
    private List<String> postedActionIds() {
        List<String> ids = new ArrayList<>();
        for (JSONArray post : server.logPosts()) {
            for (int i = 0; i < post.length(); i++) {
                ids.add(post.optJSONObject(i).optString("actionID"));
            }
        }
        return ids;
    }

    private void installStoreApp() {
        ComponentName launcher = new ComponentName(STORE, STORE + ".MainActivity");
        // Registering the launcher activity with a MAIN/LAUNCHER filter makes the package manager
        // resolve a launch intent for the store package, which is how it counts as installed.
        shadowOf(host.get().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.get().getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    @Test
    public void storeAppAbsent_downloadsWithProgress_installsOpensAndSendsLogs() throws Exception {
        startCheck();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(host.get().getString(R.string.soleagency_download_title), TestHost.text(ask, R.id.title_text));
        tap(ask, R.id.positive_text);

        long id = TestHost.queuedDownloadId();
        // The SDK asks for a remote host; the proxy properties send the fetch to the local server.
        assertEquals(Uri.parse("http://downpack.baidu.com" + LocalSoleAgencyServer.APK_PATH),
                shadowOf(shadowOf(TestHost.downloadManager()).getRequest(id)).getUri());
        Dialog progress = ShadowDialog.getLatestDialog();
        List<String> percents = new ArrayList<>();
        // Chunks of 51200 bytes over the 153600-byte apk give three readings: 51200/153600 shows
        // 33.3%, then 66.7% and 100.0%.
        File apk = TestHost.download(id, 50 * 1024, () -> percents.add(TestHost.text(progress, R.id.percent_text)));

        assertEquals("[33.3%, 66.7%, 100.0%]", percents.toString());
        assertFalse(progress.isShowing());
        assertArrayEquals(server.apk, Files.readAllBytes(apk.toPath()));
        Intent installer = shadowOf((Application) TestHost.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals(host.get().getString(R.string.soleagency_install_title), TestHost.text(install, R.id.title_text));
        assertEquals(0, completions);

        // Lets any log post started so far finish before the install is simulated.
        TestHost.await(() -> !TestHost.logSending());
        installStoreApp();
        TestHost.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + STORE)));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf((Application) TestHost.context()).getNextStartedActivity();
        assertEquals(STORE, opened.getComponent().getPackageName());
        assertFalse(install.isShowing());
        assertEquals(1, completions);
        assertFalse(apk.exists());
        // queuedLogs can be null mid-write, so both its non-null check and its length are part of
        // the wait.
        TestHost.await(() -> postedActionIds().size() == 2 && TestHost.queuedLogs() != null
                && TestHost.queuedLogs().length() == 0);
        assertEquals("[2010, 2011]", postedActionIds().toString());
    }

    @Test
    public void storeAppPresent_completesAtOnceWithoutAlertOrDownload() {
        installStoreApp();
        startCheck();
        assertEquals(1, completions);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(-1, TestHost.queuedDownloadId());
    }

    @Test
    public void declining_completesTheCheck_withoutDownloadOrInstall() throws Exception {
        startCheck();
        tap(ShadowDialog.getLatestDialog(), R.id.negative_text);
        assertEquals(1, completions);
        assertEquals(-1, TestHost.queuedDownloadId());

        startCheck();
        tap(ShadowDialog.getLatestDialog(), R.id.positive_text);
        // One chunk of the full apk length, so the loop writes the file in a single pass.
        TestHost.download(TestHost.queuedDownloadId(), server.apk.length, () -> { });
        // Takes the installer intent off the queue; only the install dialog matters here.
        shadowOf((Application) TestHost.context()).getNextStartedActivity();
        Dialog install = ShadowDialog.getLatestDialog();
        tap(install, R.id.negative_text);
        assertFalse(install.isShowing());
        // Two checks ran, the first ended by declining the download and the second by declining
        // the install.
        assertEquals(2, completions);
    }

    @Test
    public void installAgain_opensTheInstallerWithTheDownloadedApk() throws Exception {
        startCheck();
        tap(ShadowDialog.getLatestDialog(), R.id.positive_text);
        File apk = TestHost.download(TestHost.queuedDownloadId(), server.apk.length, () -> { });
        ShadowApplication app = shadowOf((Application) TestHost.context());
        app.getNextStartedActivity();

        Dialog install = ShadowDialog.getLatestDialog();
        tap(install, R.id.positive_text);
        // Tapping install again starts the installer once more with the same file and leaves the
        // dialog up.
        assertEquals(Uri.fromFile(apk), app.getNextStartedActivity().getData());
        assertTrue(install.isShowing());
    }

    @Test
    public void broadcastsOfOtherDownloadsAndPackages_areIgnored() throws Exception {
        startCheck();
        tap(ShadowDialog.getLatestDialog(), R.id.positive_text);
        long id = TestHost.queuedDownloadId();
        Dialog progress = ShadowDialog.getLatestDialog();

        TestHost.context().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        TestHost.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf((Application) TestHost.context()).getNextStartedActivity());
        assertTrue(progress.isShowing());
        assertEquals(0, completions);
    }
}
