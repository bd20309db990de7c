package com.baidu.soleagencysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.soleagencysdk.DeviceDownloadShadows;
import com.baidu.soleagencysdk.LocalSoleAgencyServer;
import com.baidu.soleagencysdk.R;
import com.baidu.soleagencysdk.TestHost;
import com.baidu.soleagencysdk.api.SoleAgencySDK;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An app that uses the SDK: its activity starts the store-app check and ends it with itself.
 * Run: mvn -q test -Dtest=SoleAgencyExample. With the store app absent, the user accepts the
 * download; Robolectric's host plays the system downloader, fetching the apk from a server on this
 * machine; the SDK shows the progress, hands the apk to the installer and posts its action logs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {DeviceDownloadShadows.Manager.class, DeviceDownloadShadows.Request.class})
public class SoleAgencyExample {

    public static class HostActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SoleAgencySDK.startToCheckShouzhu(this, () -> System.out.println("check complete: the app goes on"));
        }

        @Override
        protected void onDestroy() {
            SoleAgencySDK.onDestryActivity(this);
            super.onDestroy();
        }
    }

    @Test
    public void run() throws Exception {
        TestHost.reset();
        TestHost.setWifi(true);
        try (LocalSoleAgencyServer server = new LocalSoleAgencyServer()) {
            ActivityController<HostActivity> app = Robolectric.buildActivity(HostActivity.class).setup();
            Dialog ask = ShadowDialog.getLatestDialog();
            System.out.println("dialog: " + TestHost.text(ask, R.id.title_text) + " / " + TestHost.text(ask, R.id.content_text));
            ask.findViewById(R.id.positive_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Dialog progress = ShadowDialog.getLatestDialog();
            File apk = TestHost.download(TestHost.queuedDownloadId(), 32 * 1024, () -> System.out.println(
                    "progress: " + TestHost.text(progress, R.id.percent_text) + "  " + TestHost.text(progress, R.id.size_text)));
            Intent installer = shadowOf((Application) TestHost.context()).getNextStartedActivity();
            System.out.println("installer: " + installer.getAction() + " " + installer.getData() + " (" + apk.length() + " bytes)");
            System.out.println("dialog: " + TestHost.text(ShadowDialog.getLatestDialog(), R.id.title_text));

            TestHost.await(() -> TestHost.queuedLogs() != null && TestHost.queuedLogs().length() == 0);
            System.out.println("action logs posted: " + server.logPosts());
            app.pause().stop().destroy();
        }
    }
}
