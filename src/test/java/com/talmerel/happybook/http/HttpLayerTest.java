/*
 * Runs the app's RetrofitService calls against BookServer and records what each observer callback
 * receives in the fields of Probe or FullProbe, then checks those fields, the stored preferences,
 * the toasts and the next started activity. Each test subscribes first and then blocks in
 * Host.waitFor until every Probe has reached onAfter, or until a FullProbe has shown an error. The
 * system properties bookserver.token.ttl and http.proxyPort steer the token lifetime and the
 * connection, so they change what the server answers. logIn puts the token where the app reads it,
 * and the calls that follow then go as that user.
 */
package com.talmerel.happybook.http;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.http.observer.HttpObserverWithFullData;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The http layer under every job: the envelope's codes through HttpResultFunc, the token renewal of
 * RetryWithDelay, the observers' error paths, ExceptionHandle and the common parameters, through
 * RetrofitService against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * Used both to ask for the SMS code and to log in; BookServer.smsCode(PHONE) reads back the
     * code sent to this number.
     */
    private static final String PHONE = "13800138000";
    @Rule
    public Host host = new Host();

    @Test
    public void envelopeCodesReachTheObserver() {
        // All three calls are subscribed before any wait, so their replies may come in any order;
        // await returns only once all three have finished.
        Probe home = call(api().getHomeData());
        Probe empty = call(api().search(1, ""));
        Probe guest = call(api().getUserInfo());
        await(home, empty, guest);
        // Code 1: data, an object here, comes as the server's own JSON text.
        assertTrue(home.success, home.success.startsWith("{\"hotsell\":[{"));
        // Code 0: the server's message to onApiError and the toast.
        assertEquals(0, empty.apiCode);
        assertEquals("请输入搜索内容", empty.apiMsg);
        assertEquals("请输入搜索内容", empty.shownError);
        // 403: a guest on a user path is sent to the login screen.
        assertNull(guest.success);
        assertLoginOpened("请先登录");
        assertTrue(host.toasts().contains("请输入搜索内容"));
    }

    @Test
    public void tokenIsRenewedOn402AndDroppedOn401() throws Exception {
        String first = logIn();
        // A non-empty user_info lets the assertion below show that the renewal cleared it.
        SPUtils.getInstance(host.app()).putString("user_info", "{}");
        // The lifetime is set to 4 s and the sleep runs 100 ms past it, so the next call meets an
        // expired token and gets 402.
        System.setProperty("bookserver.token.ttl", "4");
        Thread.sleep(4100);
        Probe renewed = call(api().getUserInfo());
        await(renewed);
        assertTrue(renewed.success, renewed.success.contains(PHONE));
        String second = sp().getString("login_token");
        assertFalse(second.isEmpty());
        assertNotEquals(first, second);
        assertEquals("", sp().getString("user_info"));

        // The server does not know this token, so the call gets 401 instead of 402.
        sp().putString("login_token", "stale");
        Probe stale = call(api().getUserInfo());
        await(stale);
        // 401 drops the token and retries as a guest, which the user path answers with 403.
        assertEquals("", sp().getString("login_token"));
        assertLoginOpened("请先登录");
    }

    @Test
    public void jsChargeRetriesAtMostThreeTimesAndSends401ToLogin() {
        String first = logIn();
        // At -1 every new token has already expired, so each renewal meets 402 again; this is how
        // the retry limit is reached.
        System.setProperty("bookserver.token.ttl", "-1");
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", "1");
        FullProbe expired = new FullProbe();
        api().jsCharge("/wxpay", params).subscribe(expired);
        // FullProbe counts no onAfter, so the wait ends on the error it shows.
        host.waitFor("jscharge", () -> expired.shownError != null);
        // Each 402 stored its new token; the fourth was passed on.
        assertNull(expired.success);
        assertEquals("未知错误", expired.shownError);
        assertNotEquals(first, sp().getString("login_token"));

        // Clears the lifetime so the renewal path stays out of the next part of this test.
        System.clearProperty("bookserver.token.ttl");
        sp().putString("login_token", "stale");
        FullProbe unknown = new FullProbe();
        api().jsCharge("/wxpay", params).subscribe(unknown);
        host.waitFor("jscharge 401", () -> unknown.shownError != null);
        // The 401 path on this observer shows a different toast from the 403 path checked in the
        // first test.
        assertLoginOpened("您已长时间未登录，请重新登录");
    }

    @Test
    public void notEnoughPointsGoesToNotEnoughWithoutAToast() {
        logIn();
        // The count taken before the call lets the last assertion prove that the call added no
        // toast.
        int toasts = host.toasts().size();
        Probe exchange = call(api().exchangePoint("1"));
        await(exchange);
        assertEquals(300, JSON.parseObject(exchange.notEnough).getIntValue("need"));
        assertNull(exchange.shownError);
        assertEquals(toasts, host.toasts().size());
    }

    @Test
    public void transportErrorsAreNamed() throws Exception {
        // Port 0 gets a free port from the system; once the socket is closed nothing listens on
        // it, so a connection to it is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Kept so the later calls in this test can reach the server again.
        String port = System.getProperty("http.proxyPort");
        // The Release host: a client of its own, never connected yet.
        sp().putInt("DEV_HOST", 1);
        // With the proxy port pointed at the closed port, the connection is refused, which
        // ExceptionHandle turns into code 1002.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        Probe refused = call(api().getHomeData());
        await(refused);
        // Restored before the assertions, so a failed assertion does not leave the proxy pointing
        // at the closed port.
        System.setProperty("http.proxyPort", port);
        assertEquals(1002, ((ExceptionHandle.ResponeThrowable) refused.error).code);
        assertEquals("连接失败", refused.shownError);
        // The server answers only the Dev host: 404 for this one.
        Probe notFound = call(api().getHomeData());
        await(notFound);
        assertEquals(404, ((ExceptionHandle.ResponeThrowable) notFound.error).code);
        assertEquals("服务器连接失败，请稍后重试", notFound.shownError);
    }

    @Test
    public void commonParamsGoWithEveryForm() {
        // Stores a preferred sex of 1, which the common parameters send when a call gives no
        // sex_type.
        sp().putInt("youhus_prefer_sex_", 1);
        Probe hot = call(api().getSearchAround(3));
        Probe both = call(api().getGenderShow("-1"));
        await(hot, both);
        // No sex_type given: the stored preference goes.
        JSONArray books = JSON.parseArray(hot.success);
        assertEquals(3, books.size());
        for (int i = 0; i < books.size(); i++) {
            assertEquals(1, books.getJSONObject(i).getIntValue("sex_type"));
        }
        // "-1": none goes, so both channels come.
        String major = JSON.parseObject(both.success).getString("major");
        assertTrue(major.contains("\"sex_type\":0") && major.contains("\"sex_type\":1"));
    }

    private void assertLoginOpened(String toast) {
        // getNextStartedActivity takes the intent off the queue, so each call of this method
        // checks one start that has not been checked before.
        Intent login = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(123, login.getIntExtra("source", -1));
        assertTrue(host.toasts().toString(), host.toasts().contains(toast));
    }

    /** Logs in by SMS through the app's calls and keeps the token where LoginPresenter does. */
    private String logIn() {
        // Awaited first so that the server has issued a code for PHONE before smsCode reads it.
        await(call(api().getCodeLogin(PHONE, "1")));
        Probe login = call(api().login(PHONE, BookServer.smsCode(PHONE), "j0"));
        await(login);
        String token = JSONObject.parseObject(login.success).getString("token");
        sp().putString("login_token", token);
        return token;
    }

    private SPUtils sp() {
        return SPUtils.getInstance(host.app());
    }

    private static RetrofitService api() {
        return RetrofitService.getInstance();
    }

    private static Probe call(Observable<String> o) {
        Probe p = new Probe();
        o.subscribe(p);
        return p;
    }

    /**
     * Polls until every given probe has run onAfter at least once; with no probes it returns at
     * once.
     */
    private void await(Probe... probes) {
        host.waitFor("replies", () -> {
            for (Probe p : probes) {
                if (p.after == 0) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Stores what each callback receives. apiCode starts at Integer.MIN_VALUE so that a real code
     * 0 can be told apart from no call.
     */
    private static class Probe extends HttpObserver {
        String success, shownError, notEnough, apiMsg;
        int apiCode = Integer.MIN_VALUE, after;
        Throwable error;

        @Override
        public void addDispose(Disposable d) {
        }

        @Override
        public void onSuccess(String response) {
            success = response;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            // The base handling still runs, and this is what fills shownError and calls onAfter on
            // the refused and 404 paths.
            super.onError(e);
        }

        @Override
        protected void onAfter() {
            after++;
        }

        @Override
        protected void onApiError(int code, String msg) {
            apiCode = code;
            apiMsg = msg;
        }

        @Override
        protected void showError(String errorMsg) {
            shownError = errorMsg;
        }

        @Override
        public void notEnough(String data) {
            notEnough = data;
        }
    }

    /**
     * Receives the whole HttpResult rather than its data, and counts no onAfter, so the tests wait
     * on shownError.
     */
    private static class FullProbe extends HttpObserverWithFullData {
        HttpResult<String> success;
        String shownError;

        @Override
        public void addDispose(Disposable d) {
        }

        @Override
        public void onSuccess(HttpResult<String> response) {
            success = response;
        }

        @Override
        protected void showError(String errorMsg) {
            shownError = errorMsg;
        }
    }
}
