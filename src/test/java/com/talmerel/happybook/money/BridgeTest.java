/*
 * Checks the web pages that BridgeActivity loads and what the page script's bridge calls lead to.
 * Each test is logged in first. openPage reaches BridgeActivity's webView from ChargeActivity, and
 * js then calls the method of the object registered as "_dsbridge" by reflection, as the page's
 * _dsbridge.call would. The tests check that method's reply, the activity on top, toasts, the
 * texts shown, and the orders BookServer records.
 */
package com.talmerel.happybook.money;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.BridgeActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.ChargeActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.BindPhoneActivity;
import com.talmerel.happybook.ui.my.ChargeRecordActivity;
import com.vlibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import server.BookServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages the app opens in BridgeActivity, and the calls their script makes through the
 * DWebView bridge (as the page's _dsbridge.call would make them).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Rule
    public Host host = new Host();

    /**
     * Runs before every test, so the page URL carries a token and the bridge calls act for a
     * logged-in user.
     */
    @Before
    public void login() {
        Users.login(host, "13800138000");
    }

    @Test
    public void pageUrlCarriesTokenDeviceVersionAndChannel() {
        // The permission and the fixed device id let the URL's device_id be asserted exactly.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) host.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        host.launch(ChargeActivity.class);
        host.tap("tvMoreRedbag");
        host.top(BridgeActivity.class);

        String url = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://dev-api.example/red_envelope?"));
        // The URL must carry the same token that login stored, followed by '&', so a longer token
        // would not match.
        assertTrue(url, url.contains("token=" + SPUtils.getInstance(host.app()).getString("login_token") + "&"));
        assertTrue(url, url.contains("device_id=860000000000001&"));
        assertTrue(url, url.contains("version=1.1.4&"));
        assertTrue(url, url.contains("market_name=qiyou_android&"));
    }

    @Test
    public void eachScriptCallReachesItsScreen() {
        // Each row gives the bridge method, its data and the activity it must open.
        Object[][] calls = {
                {"synLogin", "{}", LoginActivity.class},
                {"synCharge", "{\"voucher_id\":\"1\"}", ChargeActivity.class},
                {"synOpenBook", "{\"book_id\":\"5\"}", BookDetailActivityNew.class},
                {"synOpenVip", "{}", VIPChargeActivity.class},
                {"synCurrencyDetail", "{}", ChargeRecordActivity.class},
                {"synBindPhone", "{}", BindPhoneActivity.class},
        };
        openPage();
        for (Object[] call : calls) {
            assertTrue(call[0].toString(), js((String) call[0], (String) call[1]).startsWith("{\"code\":0"));
            host.top((Class<? extends Activity>) call[2]);
            // Going back returns to the page, so each call in the loop starts from BridgeActivity.
            host.back();
            host.top(BridgeActivity.class);
        }
        js("synOpenBook", "{\"book_id\":\"5\"}");
        assertTrue(host.shows("春深锁玉楼"));
    }

    @Test
    public void activityChargeOrdersThroughThePageAndStaysUnpaid() {
        openPage();
        // Orders goods 12 through /alipay_app. The payment fails here and the order stays unpaid,
        // so the failure toast is awaited before lastOrderId is read.
        js("synActivityCharge", "{\"url\":\"/alipay_app\",\"param\":{\"goods_id\":\"12\"}}");
        host.awaitToast("支付失败");
        String order = BookServer.lastOrderId();
        host.top(BridgeActivity.class);

        js("synActivityCharge", "{\"url\":\"/wxpay\",\"param\":{\"goods_id\":\"11\"}}");
        // A second charge through the page creates a new order, not the same one again.
        assertNotEquals(order, BookServer.lastOrderId());
        host.top(BridgeActivity.class);
    }

    @Test
    public void currencyDetailShowsPaidRechargesOnItsFirstTab() {
        openPage();
        js("synActivityCharge", "{\"url\":\"/alipay_app\",\"param\":{\"goods_id\":\"12\"}}");
        host.awaitToast("支付失败");
        // Marks the order as paid on the server so the record screen lists it as a recharge.
        BookServer.markPaid(BookServer.lastOrderId());

        js("synCurrencyDetail", "{}");
        host.top(ChargeRecordActivity.class);
        assertTrue(host.shows("3000积分"));
        assertTrue(host.shows("+3000"));
        assertTrue(host.texts().contains("+300"));
        // The paid recharge appears only on the first tab; each other tab must show the empty
        // message instead.
        for (String tab : new String[]{"章节记录", "购书记录", "打赏记录"}) {
            host.tap(tab);
            assertFalse(tab, host.shows("3000积分"));
            assertTrue(tab, host.shows("暂无数据"));
        }
    }

    private void openPage() {
        host.launch(ChargeActivity.class);
        host.tap("tvMoreRedbag");
        host.top(BridgeActivity.class);
    }

    /** What the page's script gets back from _dsbridge.call(name, {data}). */
    private String js(String name, String data) {
        // Returns the object the activity registered under "_dsbridge". Its call method is looked
        // up on that object's own class, and setAccessible lets the call go through even if that
        // class is not public.
        Object bridge = shadowOf((WebView) host.find("webView")).getJavascriptInterface("_dsbridge");
        try {
            Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.setAccessible(true);
            // Wraps the data in {"data":...}, the shape _dsbridge.call sends.
            String reply = (String) call.invoke(bridge, name, "{\"data\":" + data + "}");
            // Lets any screen the call started come up before the reply is returned.
            host.settle();
            return reply;
        } catch (ReflectiveOperationException e) {
            // Turned into an unchecked exception so the tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
