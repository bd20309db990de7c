package com.talmerel.happybook.money;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.PointRecordActivity;
import com.talmerel.happybook.ui.TicketListActivity;
import com.talmerel.happybook.ui.home.ChargeActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * VIP purchase, coin recharge with a voucher, and their order lists. The served payment SDKs find
 * no paying app, so every payment ends in the code's own not-paid path; where a test pays an
 * order (as the payment platform's notice would), it is only to see the app read it back.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    @Rule
    public Host host = new Host();

    @Before
    public void login() {
        Users.login(host, "13800138000");
    }

    @Test
    public void vipPurchaseFromMyTabCreatesOrdersButStaysUnpaid() {
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("clVIP");
        host.top(VIPChargeActivity.class);
        assertTrue(host.shows("月度会员"));
        // the three plans sit side by side within the list
        RecyclerView plans = host.top().findViewById(R.id.rvCharge);
        assertEquals(3, plans.getChildCount());
        assertTrue(plans.getChildAt(2).getRight() <= plans.getWidth() - plans.getPaddingRight());
        host.tap("季度会员");
        assertEquals("￥30.0", host.text("tvPrice"));

        host.tap("tvConfirm");
        host.awaitToast("支付失败");
        String alipayOrder = BookServer.lastOrderId();
        assertNotNull(alipayOrder);
        host.top(VIPChargeActivity.class);

        host.tap("rlMethod");
        host.tap("微信支付");
        host.tap("tvConfirm");
        assertNotEquals(alipayOrder, BookServer.lastOrderId());
        host.top(VIPChargeActivity.class);

        host.back();
        host.top(MainActivity.class);
        assertTrue(host.shows("开通会员"));
        assertFalse(host.shows("会员到期时间"));
    }

    @Test
    public void vipOrdersListOnlyPaidOrders() {
        host.launch(VIPChargeActivity.class);
        host.tap("tvConfirm");
        host.awaitToast("支付失败");
        host.tap("会员订单");
        host.top(PointRecordActivity.class);
        assertFalse(host.shows("月度会员"));

        host.back();
        BookServer.markPaid(BookServer.lastOrderId());
        host.tap("会员订单");
        assertTrue(host.shows("月度会员"));
        assertTrue(host.shows("12"));
    }

    @Test
    public void rechargeTakesTheChosenVoucherToTheOrder() {
        host.launch(ChargeActivity.class);
        assertEquals("￥30", host.text("tvPrice"));
        assertTrue(host.shows("1张可用"));

        host.tap("rlTicket");
        host.top(TicketListActivity.class);
        // the large figure beside ¥ is the voucher's worth
        assertEquals("8", ((TextView) ((ViewGroup) host.find("¥").getParent()).getChildAt(1)).getText().toString());
        host.tap("新人礼包");
        host.top(ChargeActivity.class);
        assertEquals("抵扣8元", host.text("tvDeduction"));
        assertEquals("￥22", host.text("tvPrice"));

        host.tap("tvConfirm");
        host.awaitToast("支付失败");
        host.top(ChargeActivity.class);
        // Paid, the order uses the voucher up: a new visit finds none left.
        BookServer.markPaid(BookServer.lastOrderId());
        host.back();
        host.launch(ChargeActivity.class);
        assertTrue(host.shows("暂无优惠券"));
    }

    @Test
    public void voucherWorthMoreThanThePriceCannotBeChosen() {
        host.launch(ChargeActivity.class);
        host.tap("600积分");
        assertEquals("￥6", host.text("tvPrice"));
        host.tap("rlTicket");
        host.tap("新人礼包");
        host.top(TicketListActivity.class);

        host.tap("不使用优惠券");
        host.top(ChargeActivity.class);
        assertEquals("", host.text("tvDeduction"));
        assertEquals("￥6", host.text("tvPrice"));
    }
}
