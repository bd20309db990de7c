/*
 * Runs SplashActivity against the server and follows where the start leads. Before launching,
 * system properties set whether an update is offered and whether it is forced. offerUpdate must
 * run before the launch, since the check is made as the splash starts. The splash's texts are
 * caught through host.onNewTop while it is on top. Sent records the "/app_upgrade" request.
 */
package com.talmerel.happybook.start;

import android.os.Environment;

import com.talmerel.happybook.App;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.SplashActivity;
import com.talmerel.happybook.ui.my.PreferActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App set-up, the splash, and the update check it runs before the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Rule
    public Host host = new Host();
    private final Sent sent = new Sent();

    @After
    public void tearDown() {
        sent.close();
    }

    private void offerUpdate(boolean forced) {
        // Version 99 is offered. Force "1" makes cancel close the app, and "0" lets the start go
        // on to the preferences.
        System.setProperty("bookserver.upgrade.version", "99");
        System.setProperty("bookserver.upgrade.force", forced ? "1" : "0");
    }

    @Test
    public void splashShowsTheNameFindsNoAdAndGoesOnToThePreferences() {
        List<String> splash = new ArrayList<>();
        // Runs at each new top activity, and texts are copied only while the splash is on top,
        // since it is replaced before launch returns.
        host.onNewTop = () -> {
            if (host.top() instanceof SplashActivity) {
                splash.addAll(host.texts());
            }
        };
        host.launch(SplashActivity.class);
        host.top(PreferActivity.class);
        assertTrue(splash.toString(), splash.contains("奇优小说"));
        assertEquals(1, sent.to("/app_upgrade").size());
        assertNotNull(App.getInstance().getDaoSession().getDatabase());
    }

    @Test
    public void forcedUpdateDownloadsTheApkFromTheServerForTheInstaller() throws Exception {
        offerUpdate(true);
        host.launch(SplashActivity.class);
        assertTrue(host.texts().toString(), host.shows("书架支持置顶"));
        host.tap("更新");
        // host.outside gets the intents sent out of the app. The first one must carry the APK MIME
        // type. The saved update.apk must match the server's file byte for byte.
        host.waitFor("the installer", () -> !host.outside.isEmpty());
        assertTrue(host.outside.get(0), host.outside.get(0).contains("application/vnd.android.package-archive"));
        File apk = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/download/app.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void cancellingAForcedUpdateLeavesTheApp() {
        offerUpdate(true);
        host.launch(SplashActivity.class);
        host.tap("取消");
        assertNull(host.top());
    }

    @Test
    public void anUpdateThatIsNotForcedDoesNotHoldTheStart() {
        offerUpdate(false);
        host.launch(SplashActivity.class);
        host.top(PreferActivity.class);
    }

    @Test
    public void withNoServerTheMainScreenOpens() {
        // With no server the update check gets no answer, and the splash opens MainActivity rather
        // than the preferences. waitFor allows for the failure arriving later.
        host.server.stop();
        host.launch(SplashActivity.class);
        host.waitFor("the main screen", () -> host.top() instanceof MainActivity);
    }
}
