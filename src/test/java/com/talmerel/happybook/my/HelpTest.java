/*
 * Drives the help, feedback and About screens from the My tab and checks what reaches the served
 * server and the preferences. Each test either starts at MainActivity through openFromMyTab or
 * launches a screen directly. The feedback tests feed a picked photo through the shadow content
 * resolver and a returned activity result. The developer-screen test reads SPUtils before and
 * after each control.
 */
package com.talmerel.happybook.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.account.ProfileTest;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.AboutActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.WebLinkActivity;
import com.talmerel.happybook.ui.my.CallBackActivity;
import com.talmerel.happybook.ui.my.HelpActivity;
import com.talmerel.happybook.ui.my.SecretActivity;
import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help pages, feedback, About and the developer screen behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HelpTest {
    @Rule
    public Host host = new Host();

    /**
     * Starts MainActivity, switches to the My tab and taps the named row; callers then check which
     * screen is on top.
     */
    private void openFromMyTab(String row) {
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap(row);
    }

    @Test
    public void helpEntriesOpenTheHostsPages() throws Exception {
        openFromMyTab("帮助与反馈");
        host.tap("充值问题");
        // The help row opens a WebLinkActivity, and its WebView is a Robolectric shadow that
        // renders nothing, so the loaded URL is read back from the shadow.
        WebView web = host.top(WebLinkActivity.class).findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://dev-api.example/feedback?p_type=2&"));
        // Fetching that URL directly checks that the server's page really covers the tapped topic.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("充值问题"));
        host.back();
        host.top(HelpActivity.class);
    }

    @Test
    public void feedbackGoesOutWithItsPhoto() throws Exception {
        shadowOf(host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        byte[] photo = "a picked photo".getBytes(StandardCharsets.UTF_8);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // The shadow content resolver answers the picked Uri with these bytes, so whatever the app
        // reads from the picked image is exactly the photo array compared at the end.
        shadowOf(host.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));

        openFromMyTab("帮助与反馈");
        host.tap("意见反馈");
        CallBackActivity feedback = host.top(CallBackActivity.class);
        host.tap("rbFunc");
        host.type("etContent", "希望能调节行距");
        host.tap("photo");
        // Tapping photo starts a pick, and receiveResult hands back the picked Uri as the gallery
        // would; settle lets the app take it in before submit.
        shadowOf(feedback).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(picked));
        host.settle();
        host.tap("提交");
        host.awaitToast("感谢您的反馈");
        host.top(HelpActivity.class);
        // The first upload on the server must hold the same bytes, which shows the photo went out
        // with the feedback and not only the text.
        assertArrayEquals(photo, new URL("http://dev-api.example/uploads/1").openStream().readAllBytes());
    }

    @Test
    public void feedbackNeedsATypeAndAText() {
        openFromMyTab("帮助与反馈");
        host.tap("意见反馈");
        // Submitting with nothing set, then with only a type, shows the checks run type first and
        // content second, and the screen stays open after each refusal.
        host.tap("提交");
        assertEquals("请选择反馈类型", host.lastToast());
        host.tap("rbAccount");
        host.tap("提交");
        assertEquals("请填写反馈内容", host.lastToast());
        host.top(CallBackActivity.class);
    }

    /**
     * Calls performClick on the view for each click with no settle in between, then settles once,
     * so the clicks arrive as one quick burst.
     */
    private void tapSecret(int times) {
        for (int i = 0; i < times; i++) {
            host.find("tvSecret").performClick();
        }
        host.settle();
    }

    @Test
    public void aboutShowsTheServersContactsAndSixTapsOpenTheDeveloperScreen() {
        openFromMyTab("关于我们");
        host.top(AboutActivity.class);
        assertTrue(host.texts().containsAll(Arrays.asList("dev_reader", "10001", "20001", "bd@dev-api.example")));
        // A burst of five leaves About on top; a following burst of six opens the developer
        // screen.
        tapSecret(5);
        host.top(AboutActivity.class);
        tapSecret(6);
        host.top(SecretActivity.class);
    }

    @Test
    public void developerScreenSwitchesDebugHostChannelAndClears() {
        // A token and a user are stored first so that switching host can be seen to wipe them.
        SPUtils sp = SPUtils.getInstance(host.app());
        sp.putString("login_token", "t");
        sp.putString("user_info", "{\"id\":\"1\"}");
        SecretActivity secret = host.launch(SecretActivity.class);
        host.tap(secret.findViewById(R.id.btnChooseHost));
        ProfileTest.pick(host, "测试环境");
        // Choosing the test environment stores 1 under DEV_HOST and empties the login, so the user
        // must sign in again.
        assertEquals(1, sp.getInt("DEV_HOST", -1));
        assertEquals("", sp.getString("login_token"));
        assertEquals("", sp.getString("user_info"));
        host.tap("确定");

        // The read defaults to true, so a tap that wrote nothing would fail the check rather than
        // pass it.
        host.tap("swDebug");
        assertFalse(sp.getBoolean("debug_enable", true));
        host.type("etChannel", "huawei_android");
        // Polls until the typed channel appears in the preferences instead of asserting right
        // after typing.
        host.waitFor("the channel", () -> "huawei_android".equals(sp.getString("openinstall_channel")));
        // Clearing the local config removes DEV_HOST, so the read falls back to its default of -1,
        // and it empties the stored channel.
        host.tap("清空本地配置");
        assertEquals(-1, sp.getInt("DEV_HOST", -1));
        assertEquals("", sp.getString("openinstall_channel"));
    }
}
