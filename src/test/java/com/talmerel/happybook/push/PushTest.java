/*
 * Starts the push landing activities and the push receiver with hand-built intents and checks
 * which screen ends on top. Payloads arrive in three shapes: type and value extras, a link whose
 * ext parameter carries JSON, or a vendor body with a nested extra. The receiver also binds a
 * device token, which Sent sees as a request. tearDown closes Sent and clears OpenInstall's
 * wake-up data so one test's link cannot reach another.
 */
package com.talmerel.happybook.push;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fm.openinstall.OpenInstall;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.start.Sent;
import com.talmerel.happybook.ui.HWPushTranslateActivity;
import com.talmerel.happybook.ui.InviteActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.UmengTranslateActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.my.ChargeOverAllActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pushes and links that open a screen: the push receiver, the push landing pages, OpenInstall. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A book payload in the form pushes carry, shared by the extras test and the receiver message;
     * its id 2 is what the opened detail screen must receive.
     */
    private static final String BOOK = "{\"id\":\"2\",\"book_name\":\"长街灯火\",\"book_url\":\"\"}";

    @Rule
    public Host host = new Host();
    /**
     * Collects the app's outgoing requests by path during the test; closed in tearDown.
     */
    private final Sent sent = new Sent();

    @After
    public void tearDown() {
        sent.close();
        // The wake-up data is set through a static OpenInstall call, so it is cleared after each
        // test.
        OpenInstall.setWakeUpData(null);
    }

    @Test
    public void aPushWithTypeAndValueOpensTheBookOnAFreshStart() {
        // No MainActivity runs here, so the landing activity itself must open the book detail from
        // the value's JSON.
        host.launch(new Intent(host.app(), UmengTranslateActivity.class)
                .putExtra("type", "book_info").putExtra("value", BOOK));
        BookDetailActivityNew detail = host.top(BookDetailActivityNew.class);
        assertEquals("2", detail.getIntent().getStringExtra("id"));
        assertTrue(host.shows("长街灯火"));
    }

    @Test
    public void aPushLinkWithExtOpensRechargeOverTheRunningMainScreen() {
        host.launch(MainActivity.class);
        // With MainActivity already running, the link's ext JSON names recharge and
        // ChargeOverAllActivity opens over it.
        host.launch(new Intent(host.app(), HWPushTranslateActivity.class)
                .setData(Uri.parse("qiyou://push?ext=" + Uri.encode("{\"type\":\"recharge\"}"))));
        host.top(ChargeOverAllActivity.class);
    }

    @Test
    public void aVendorPushBodyOpensTheScreenItsExtraNames() {
        host.launch(new Intent(host.app(), UmengTranslateActivity.class)
                .putExtra("body", "{\"extra\":{\"type\":\"invite\"}}"));
        host.top(InviteActivity.class);
    }

    @Test
    public void theReceiverBindsTheTokenAndOpensTheBookAMessageNames() {
        host.launch(MainActivity.class);
        // Counting the earlier token requests first keeps the check independent of any sent while
        // MainActivity starts.
        int bound = sent.to("/rec_device_token").size();
        host.app().sendBroadcast(new Intent("com.talmerel.happybook.intent.SETALIAS").putExtra("token", "t-42"));
        host.settle();
        assertEquals(bound + 1, sent.to("/rec_device_token").size());
        // The new request sits at index bound, the first one after the count, and carries the
        // broadcast token as device_code.
        assertTrue(sent.to("/rec_device_token").get(bound).contains("device_code=t-42"));

        host.app().sendBroadcast(new Intent("com.talmerel.happybook.intent.RECEIVE")
                .putExtra("message", "{\"type\":\"book_info\",\"value\":" + BOOK + "}"));
        host.settle();
        assertEquals("2", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aWakeUpLinkOpensTheReaderAtItsChapterOnce() {
        // The wake-up data names book 2 and chapter 201, which the reader must receive as id and
        // current.
        OpenInstall.setWakeUpData("{\"bookid\":\"2\",\"chapteid\":\"201\"}");
        // The tapped link names no activity: the package manager finds it through the manifest.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qiyou://open")).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY resolves the activity whose manifest filter accepts this browsable
        // VIEW link, and the link is then aimed at it by class name.
        ActivityInfo found = host.app().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        link.setClassName(found.packageName, found.name);
        host.launch(link);
        ReadActivityRemake reader = host.top(ReadActivityRemake.class);
        assertEquals("201", reader.getIntent().getStringExtra("current"));
        assertEquals("2", reader.getIntent().getStringExtra("id"));
        // Opening the same link again after going back lands on MainActivity, so the wake-up data
        // leads to the reader only once.
        host.back();
        host.launch(link);
        host.top(MainActivity.class);
    }
}
