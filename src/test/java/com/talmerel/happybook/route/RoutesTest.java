/*
 * Starts each route through BaseActivity.navigateByRoute, called on the top activity, which the
 * tests keep as MainActivity, and checks where the app lands. A guest sent down a gated path gets
 * LoginActivity with the path in its "desc" extra. After an SMS login begun from the My tab's
 * points entry, the points screen opens. A logged-in user reaches each route's own activity
 * directly, and the login route itself carries no "desc".
 */
package com.talmerel.happybook.route;

import android.app.Activity;

import com.talmerel.happybook.account.LoginTest;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.PointActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.read.VideoAdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The four ARouter paths and the login gate of extra 109, as the app's own callers start them. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Rule
    public Host host = new Host();

    /**
     * The paths that need an account; "/activity/login" is not among them, and the second test
     * starts it directly and expects no "desc".
     */
    private static final String[] GATED = {"/activity/point", "/activity/recharge", "/activity/videoad"};

    @Test
    public void guestIsSentToLoginWithThePathAndReachesTheScreenAfterLogin() {
        host.launch(MainActivity.class);
        // Each pass ends with back and a check that MainActivity is on top again, so the next cast
        // to BaseActivity acts on the main screen.
        for (String path : GATED) {
            ((BaseActivity) host.top()).navigateByRoute(path, null);
            host.waitFor("login for " + path, () -> host.top() instanceof LoginActivity);
            assertEquals(path, host.top().getIntent().getStringExtra("desc"));
            host.back();
            host.top(MainActivity.class);
        }
        // tvPoint on the My tab also hits the login gate, and the SMS login then goes on to
        // PointActivity.
        host.tap("我的");
        host.tap("tvPoint");
        host.waitFor("login", () -> host.top() instanceof LoginActivity);
        LoginTest.smsLogin(host, LoginTest.PHONE);
        host.waitFor("points screen", () -> host.top() instanceof PointActivity);
    }

    @Test
    public void eachRouteOpensItsScreenForALoggedInUser() {
        host.launch(MainActivity.class);
        ((BaseActivity) host.top()).navigateByRoute("/activity/login", null);
        host.waitFor("login", () -> host.top() instanceof LoginActivity);
        assertNull(host.top().getIntent().getStringExtra("desc"));
        LoginTest.smsLogin(host, LoginTest.PHONE);
        // Once the SMS login is done, "跳过" must be tapped before MainActivity comes back on top.
        host.tap("跳过");
        host.waitFor("main", () -> host.top() instanceof MainActivity);
        Object[][] routes = {{"/activity/point", PointActivity.class}, {"/activity/recharge", VIPChargeActivity.class},
                {"/activity/videoad", VideoAdActivity.class}};
        // Each route is popped with back, so the next cast again finds MainActivity on top.
        for (Object[] route : routes) {
            ((BaseActivity) host.top()).navigateByRoute((String) route[0], null);
            host.waitFor(route[0].toString(), () -> ((Class<?>) route[1]).isInstance(host.top()));
            host.back();
        }
        host.top(MainActivity.class);
        host.tap("我的");
        host.tap("clVIP");
        host.waitFor("VIP screen", () -> host.top() instanceof VIPChargeActivity);
    }
}
