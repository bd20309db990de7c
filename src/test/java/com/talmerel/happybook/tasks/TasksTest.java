/*
 * Exercises the task centre, welfare screen and points shop on a Robolectric host with a fixed
 * phone-sized screen. Each test logs in or stays a guest, opens a screen, taps by text or id, and
 * checks the shown text, toasts and top activity. Task rows are reached by title through one
 * helper that scrolls the list and climbs from the title to the row's action button.
 */
package com.talmerel.happybook.tasks;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.money.Users;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.PointActivity;
import com.talmerel.happybook.ui.PointRecordActivity;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.WelfareActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.DataActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The task centre with its sign-in days, the welfare screen and the points shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TasksTest {
    @Rule
    public Host host = new Host();

    @Test
    public void signInFromMyTab() {
        Users.login(host, "13800138000");
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("tvSign");
        host.top(TaskActivity.class);
        // Tapping the sign-in entry opens the task centre already signed in, so the success dialog
        // with the first day's 5 points is showing.
        assertTrue(host.shows("签到成功"));
        assertTrue(host.shows("获得 5 积分，已连续签到 1 天"));

        host.tap("ivClose");
        assertFalse(host.shows("签到成功"));
        assertEquals("5", host.text("tvTotal"));
        assertTrue(host.shows("累计签到积分  |  连续签到 1 天"));
        // Only the first day of the sign-in strip is claimed; the next day still shows its label.
        assertEquals(1, host.texts().stream().filter("已领取"::equals).count());
        assertTrue(host.shows("第2天"));

        host.back();
        assertTrue(host.shows("已签到"));
    }

    @Test
    public void signingInTwiceADayShowsNoDialogAndNoMessage() {
        Users.login(host, "13800138000");
        // Opening the task centre with source 1 signs in on the first launch. The second launch
        // must show neither the dialog nor an "already signed in" toast, and the streak stays at
        // one day.
        host.launch(new Intent(host.app(), TaskActivity.class).putExtra("source", 1));
        host.tap("ivClose");
        host.back();

        host.launch(new Intent(host.app(), TaskActivity.class).putExtra("source", 1));
        assertFalse(host.shows("签到成功"));
        assertTrue(host.toasts().stream().noneMatch(t -> t.contains("签到过")));
        assertTrue(host.shows("累计签到积分  |  连续签到 1 天"));
    }

    @Test
    public void taskListClaimsAndOpensEachTasksScreen() {
        Users.login(host, "13800138000");
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("福利任务");
        host.top(TaskActivity.class);

        // The bind-phone reward starts claimable, then stays claimed after leaving the centre and
        // reopening it from the My tab.
        assertEquals("领取", action("绑定手机号"));
        tapAction("绑定手机号");
        assertEquals("已领取", action("绑定手机号"));
        host.back();
        host.tap("福利任务");
        assertEquals("已领取", action("绑定手机号"));

        // These rows have no reward ready, so their buttons open the screen that completes the
        // task; the reading task goes back to the main screen.
        tapAction("完善个人资料");
        host.top(DataActivity.class);
        host.back();
        tapAction("首次开通会员");
        host.top(VIPChargeActivity.class);
        host.back();
        tapAction("今日阅读30分钟");
        host.top(MainActivity.class);
    }

    @Test
    public void guestsTaskButtonAsksForLogin() {
        host.launch(TaskActivity.class);
        tapAction("每日签到");
        host.top(LoginActivity.class);
    }

    @Test
    public void welfareDailyTaskClaimsAfterSigningIn() {
        Users.login(host, "13800138000");
        host.launch(WelfareActivity.class);
        host.tap("日常福利");
        // The daily task stays unfinished until a sign-in happens through the task centre; the
        // welfare tab must then be picked again.
        assertEquals("未完成", action("每日签到"));

        host.launch(new Intent(host.app(), TaskActivity.class).putExtra("source", 1));
        host.tap("ivClose");
        host.back();
        host.top(WelfareActivity.class);
        host.tap("日常福利");
        tapAction("每日签到");
        assertTrue(host.shows("领取成功"));
        assertTrue(host.shows("获得 5 积分， 0 书币， 0 元抵扣券"));
        host.tap("ivClose");
        assertEquals("已领取", action("每日签到"));

        host.tap("每周福利");
        assertEquals("1 / 5", action("本周签到5天"));
    }

    @Test
    public void pointsShopExchangesWhenThePointsSuffice() {
        String me = Users.login(host, "13800138000");
        for (int i = 0; i < 3; i++) {
            Users.invitee(host, me, "friend" + i);
        }
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("tvPoint");
        host.top(PointActivity.class);
        // Three invitees bring the 300 points shown.
        assertEquals("300", host.text("tvPoint"));

        host.tap("tvExchange");
        assertTrue(host.shows("确认兑换「3元代金券」?"));
        host.tap("确认");
        assertTrue(host.toasts().contains("兑换成功"));
        // The voucher costs all 300 points, so a second exchange fails: the success toast is still
        // counted once and the balance stays 0.
        assertEquals("0", host.text("tvPoint"));

        host.tap("tvExchange");
        host.tap("确认");
        assertEquals(1, host.toasts().stream().filter("兑换成功"::equals).count());
        assertEquals("0", host.text("tvPoint"));

        host.tap("tvRecord");
        host.top(PointRecordActivity.class);
        assertTrue(host.shows("兑换：3元代金券"));
        assertTrue(host.shows("-300"));
        assertTrue(host.shows("邀请好友奖励"));
    }

    /** The action button of the task row with this title, scrolled into view. */
    private TextView actionView(String title) {
        RecyclerView list = (RecyclerView) host.find(host.top() instanceof TaskActivity ? "rv" : "recyclerView");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows exist only while on screen, so each position is scrolled to and given time to
            // lay out before the title is looked up.
            list.scrollToPosition(i);
            host.settle(200);
            View row = host.find(title);
            // Climbing parents from the title stops at the first view that holds an action button,
            // or at null past the top of the tree.
            while (row != null && row.findViewById(com.drarano.qiyou.R.id.tvAction) == null) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            if (row != null) {
                return row.findViewById(com.drarano.qiyou.R.id.tvAction);
            }
        }
        // No position matched the title; the message lists the shown texts.
        throw new AssertionError("no task " + title + "; screen shows " + host.texts());
    }

    private String action(String title) {
        return actionView(title).getText().toString();
    }

    private void tapAction(String title) {
        host.tap(actionView(title));
    }
}
