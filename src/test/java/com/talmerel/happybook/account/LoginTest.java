/*
 * Drives the app's login through the Host rule against the test book server: SMS login from the
 * tab tapped as "我的", the checks done before a request reaches the server, third-party sign-in,
 * the privacy page, and the server refusing a guest. Helpers here are shared with other tests,
 * which log in through loginFromMyTab.
 */
package com.talmerel.happybook.account;

import android.webkit.WebView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.login.PrivacyActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** SMS login from the My tab, its checks, QQ/WeChat sign-in, the privacy page and the server's 403 gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LoginTest {
    /**
     * Used as the logged-in user's number in this test and in ProfileTest.
     */
    public static final String PHONE = "13800138000";

    @Rule
    public Host host = new Host();

    /** Fills in the open login screen with the code the server sent and logs in. */
    public static void smsLogin(Host host, String phone) {
        // Fails unless LoginActivity is on top. The code is requested before it is read from the
        // server, and the privacy box is ticked before login, as the screen asks.
        host.top(LoginActivity.class);
        host.type("etPhone", phone);
        host.tap("tvCode");
        host.tap("cbPrivacy");
        host.type("etCode", BookServer.smsCode(phone));
        host.tap("tvLogin");
    }

    /** A user who starts the app, logs in from the My tab and skips the bind prompt. */
    public static void loginFromMyTab(Host host) {
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("点击登录");
        smsLogin(host, PHONE);
        // Skips the bind prompt shown after login, returning to MainActivity.
        host.tap("跳过");
        host.top(MainActivity.class);
    }

    @Test
    public void smsLoginKeepsTokenAndUserAndReturnsToMain() {
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("点击登录");
        smsLogin(host, PHONE);

        assertTrue(host.toasts().contains("登录成功"));
        assertFalse(SPUtils.getInstance(host.app()).getString("login_token").isEmpty());
        assertEquals(PHONE, UserInfoBean.loadUser().getMobile());
        host.tap("跳过");
        host.top(MainActivity.class);
        assertTrue(host.shows("书友8000"));
        assertTrue(host.shows("ID:" + UserInfoBean.loadUser().getId()));
    }

    @Test
    public void wrongPhoneEmptyCodeAndWrongCodeKeepTheGuestOut() {
        host.launch(LoginActivity.class);
        host.type("etPhone", "1380013");
        host.tap("tvCode");
        assertEquals("请输入正确的手机号", host.lastToast());

        host.type("etPhone", PHONE);
        host.tap("tvLogin");
        assertEquals("请输入验证码", host.lastToast());

        host.tap("tvCode");
        // Chooses a code certain to differ from the one sent: "111111" when the server's code is
        // "000000", otherwise "000000".
        host.type("etCode", "000000".equals(BookServer.smsCode(PHONE)) ? "111111" : "000000");
        host.tap("tvLogin");
        // A wrong code with the privacy box unticked is stopped before any request, with the
        // privacy toast.
        assertEquals("请阅读并同意《隐私政策》", host.lastToast());
        host.tap("cbPrivacy");
        host.tap("tvLogin");
        // awaitToast is used because the wrong-code answer comes back from the server.
        host.awaitToast("验证码错误");
        host.top(LoginActivity.class);
        assertNull(UserInfoBean.loadUser());
    }

    @Test
    public void qqAndWeChatSignInEndInTheirFailurePath() {
        host.launch(LoginActivity.class);
        host.tap("cbPrivacy");
        host.tap("tvQQ");
        assertEquals("QQ登录失败", host.lastToast());
        host.tap("tvWeixin");
        assertEquals("微信登录失败", host.lastToast());
        host.top(LoginActivity.class);
        assertNull(UserInfoBean.loadUser());
    }

    @Test
    public void privacyPageShowsTheBundledAsset() throws Exception {
        host.launch(LoginActivity.class);
        host.tap("tvPrivacy");
        PrivacyActivity privacy = host.top(PrivacyActivity.class);
        WebView web = privacy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Also checks that the bundled asset itself is present and not empty.
        assertTrue(host.app().getAssets().open("privacy.html").available() > 0);
    }

    @Test
    public void serverAskingForLoginSendsTheGuestToLoginAndBack() {
        host.launch(MainActivity.class);
        host.tap("我的");
        // Tapping the sign-in entry as a guest gets the server's refusal; the toast comes first,
        // then the move to login happens later, hence the waitFor.
        host.tap("tvSign");
        host.awaitToast("请先登录");
        host.waitFor("login", () -> host.top() instanceof LoginActivity);
        smsLogin(host, PHONE);
        // After login the app lands on the task screen rather than the tab it started from.
        host.top(TaskActivity.class);
        assertEquals(PHONE, UserInfoBean.loadUser().getMobile());
    }
}
