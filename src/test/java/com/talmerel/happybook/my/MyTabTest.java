/*
 * Logs in from the My tab through LoginTest, then checks the tab against the server. Each row must
 * open its screen and come back to MainActivity. The update check must answer according to a
 * system property the served server reads. The VIP box must change once a paid order exists, and
 * logout must wipe the stored user.
 */
package com.talmerel.happybook.my;

import com.talmerel.happybook.account.LoginTest;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;
import com.talmerel.happybook.ui.AboutActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.my.HelpActivity;
import com.talmerel.happybook.ui.read.ReadHistoryActivity;
import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The My tab: the user's header and VIP box, its rows and logout (preferences: start.FirstRunTest; sign-in: tasks.TasksTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyTabTest {
    @Rule
    public Host host = new Host();

    /**
     * Taps a row, requires the given activity on top, then goes back and requires MainActivity
     * again, so every row is tapped from the same tab; asSubclass throws if the class is not an
     * Activity.
     */
    private void open(String row, Class<?> screen) {
        host.tap(row);
        host.top(screen.asSubclass(android.app.Activity.class));
        host.back();
        host.top(MainActivity.class);
    }

    @Test
    public void rowsOpenTheirScreensAndTheUpdateCheckAnswers() {
        LoginTest.loginFromMyTab(host);
        open("福利任务", TaskActivity.class);
        open("阅读记录", ReadHistoryActivity.class);
        open("帮助与反馈", HelpActivity.class);
        open("关于我们", AboutActivity.class);

        host.tap("检查更新");
        host.awaitToast("当前已经是最新版本");
        // Raising the version the server reports makes the second check show the upgrade notes and
        // button instead of a toast.
        System.setProperty("bookserver.upgrade.version", "9999");
        host.tap("检查更新");
        assertTrue(host.shows("书架支持置顶"));
        assertTrue(host.shows("更新"));
    }

    @Test
    public void vipBoxFollowsTheServer() {
        LoginTest.loginFromMyTab(host);
        assertTrue(host.shows("开通会员"));
        // Ordering goods 1 through the API and marking it paid makes the user a member on the
        // server without going through the payment screens.
        Reader.post("/wxpay", "goods_id", "1");
        BookServer.markPaid(BookServer.lastOrderId());
        // Leaving the tab and coming back makes the My tab show the server's new state, including
        // the expiry read from the stored user.
        host.tap("书架");
        host.tap("我的");
        assertTrue(host.shows("续费会员"));
        assertTrue(host.shows("会员到期时间：" + UserInfoBean.loadUser().getIs_vip()));
    }

    @Test
    public void logoutClearsTheUser() {
        LoginTest.loginFromMyTab(host);
        host.tap("退出登录");
        host.tap("确认");
        // Logout must remove the stored user and empty the token, and the header returns to its
        // signed-out form with no logout row.
        assertNull(UserInfoBean.loadUser());
        assertEquals("", SPUtils.getInstance(host.app()).getString("login_token"));
        assertTrue(host.shows("点击登录"));
        assertFalse(host.shows("退出登录"));
    }
}
