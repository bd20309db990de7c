/*
 * Launches MainActivity and checks which tab fragment is shown and resumed. It also counts the
 * requests the main screen sends, read through Sent from OkHttp's request log. Where a launch
 * already sent a request before the step under test, counts are compared against the number taken
 * first, not against zero. Sent is created with each test and removed from the logger in tearDown.
 */
package com.talmerel.happybook.start;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drarano.qiyou.R;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;
import com.talmerel.happybook.ui.BookMallFragment;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.bookshelf.BookShelfFragment;
import com.talmerel.happybook.ui.category.CategoryFragment;
import com.talmerel.happybook.ui.my.MyFragment;
import com.vlibrary.util.DeviceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its tabs, the requests it makes as it starts, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public Host host = new Host();
    private final Sent sent = new Sent();

    @After
    public void tearDown() {
        sent.close();
    }

    private static Class<?> shownTab(MainActivity main) {
        // The fragment is found by the tag the activity builds for this pager and item. null comes
        // back when it is missing or not resumed, so a page the pager keeps off-screen does not
        // count as shown.
        int page = ((ViewPager) main.findViewById(R.id.customViewPager)).getCurrentItem();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.makeFragmentTag(R.id.customViewPager, page));
        return f == null || !f.isResumed() ? null : f.getClass();
    }

    @Test
    public void theStoreTabComesFirstAndEachTabOpensItsFragment() {
        MainActivity main = host.launch(MainActivity.class);
        // The store is pager item 1, as the current_page check below shows, so the tab first shown
        // is not item 0.
        assertEquals(BookMallFragment.class, shownTab(main));
        host.tap("书架");
        assertEquals(BookShelfFragment.class, shownTab(main));
        host.tap("分类");
        assertEquals(CategoryFragment.class, shownTab(main));
        host.tap("我的");
        assertEquals(MyFragment.class, shownTab(main));
    }

    @Test
    public void currentPagePicksTheTabAndTheStoreTabAsksForItsActivities() {
        MainActivity main = host.launch(MainActivity.class);
        // Taken after the first launch's own requests. Relaunching with CLEAR_TOP hands the extra
        // to the running main screen. Only the switch back to the store adds one
        // "/activity_status" and one "/actButtonStatus"; the switch to category adds none.
        int asked = sent.to("/activity_status").size();
        Intent page = new Intent(host.app(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.launch(new Intent(page).putExtra("current_page", 2));
        assertEquals(CategoryFragment.class, shownTab(main));
        host.launch(new Intent(page).putExtra("current_page", 1));
        assertEquals(BookMallFragment.class, shownTab(main));
        assertEquals(asked + 1, sent.to("/activity_status").size());
        assertEquals(asked + 1, sent.to("/actButtonStatus").size());
    }

    @Test
    public void theDeviceIsRegisteredOnceAndItsPushTokenSentOnEachStart() {
        // Built with the same DeviceUtils call the app uses. Two launches give one "/device" but
        // two "/rec_device_token", and a guest sends no "/user_logs".
        String device = "device_code=" + DeviceUtils.getDeviceID(host.app());
        host.launch(MainActivity.class);
        host.launch(MainActivity.class);
        assertEquals(1, sent.to("/device").size());
        assertTrue(sent.to("/device").get(0).contains(device));
        assertEquals(2, sent.to("/rec_device_token").size());
        assertTrue(sent.to("/rec_device_token").get(0).contains(device));
        assertTrue(sent.to("/user_logs").isEmpty());
    }

    @Test
    public void aUserIsCountedVisitingEachStartAsTheFirstOfTheDayOrNot() {
        // The token and profile are stored before the launch. The first start then logs type=2 and
        // the second type=1.
        Reader.login("13800138111");
        host.launch(MainActivity.class);
        host.launch(MainActivity.class);
        assertEquals(2, sent.to("/user_logs").size());
        assertTrue(sent.to("/user_logs").get(0).contains("type=2"));
        assertTrue(sent.to("/user_logs").get(1).contains("type=1"));
    }

    @Test
    public void anOfferedUpdateIsShownOnceADay() {
        // The server offers version 99. After cancel, the second launch asks "/app_upgrade" no
        // more and shows no dialog.
        System.setProperty("bookserver.upgrade.version", "99");
        host.launch(MainActivity.class);
        assertTrue(host.shows("书架支持置顶"));
        host.tap("取消");
        host.launch(MainActivity.class);
        assertFalse(host.shows("书架支持置顶"));
        assertEquals(1, sent.to("/app_upgrade").size());
    }

    @Test
    public void backTwiceLeaves() {
        host.launch(MainActivity.class);
        // The first back only toasts and keeps main on top; the second closes it, leaving no
        // activity.
        host.back();
        assertTrue(host.toasts().contains("再按一次退出奇优免费小说"));
        host.top(MainActivity.class);
        host.back();
        assertNull(host.top());
    }
}
