/*
 * Drives the invite screens on a Robolectric host with a logged-in user who already has one
 * signed-up invitee, built fresh before each test. One test checks the totals, walks the share
 * sheet, reads back the drawn QR code and saves it. The other browses the invitee, points and
 * voucher record tabs.
 */
package com.talmerel.happybook.tasks;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.money.Users;
import com.talmerel.happybook.store.StoreTest;
import com.talmerel.happybook.ui.InviteActivity;
import com.talmerel.happybook.ui.InviteRecordActivity;
import com.talmerel.happybook.ui.QRActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Inviting friends: the totals, the share sheet (share, copy link, QR code) and the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {
    @Rule
    public Host host = new Host();
    /**
     * The link expected both on the clipboard and inside the QR code; it ends with the logged-in
     * user's id, so it is built after login.
     */
    private String link;
    private String me;

    @Before
    public void friendSignedUp() {
        me = Users.login(host, "13800138000");
        Users.invitee(host, me, "friend");
        link = "http://dev-api.example/share?invite=" + me;
    }

    @Test
    public void shareSheetSharesCopiesAndDrawsTheQrCode() throws Exception {
        host.launch(InviteActivity.class);
        // With a single invitee the totals include 100 and 3.0, matching the "+ 100" points and "+
        // 3" voucher rows that the records tabs show.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("1", "100", "3.0")));

        host.tap("btnInvite");
        host.tap("微信好友");
        // Sharing to the chat target is expected to fail with a toast, so the sheet is opened
        // again before each further option.
        assertTrue(host.toasts().contains("分享失败"));

        host.tap("btnInvite");
        host.tap("复制链接");
        assertTrue(host.toasts().contains("链接已复制"));
        ClipboardManager clipboard = (ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        host.tap("二维码邀请");
        host.top(QRActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.find("ivQR")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Pixels with alpha under 0x80 become opaque white. For example, a clear 0x00000000 turns
        // into 0xFFFFFFFF and a black 0xFF000000 is kept, so the reader sees dark modules on a
        // light ground.
        for (int i = 0; i < pixels.length; i++) {
            // The code is drawn on a see-through background; read it over white.
            pixels[i] = pixels[i] >>> 24 < 0x80 ? 0xFFFFFFFF : pixels[i];
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());

        // Saving needs external storage reported as mounted; the image must then exist, non-empty,
        // under the top activity's external cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.tap("tvSave");
        assertTrue(host.toasts().contains("保存成功！"));
        assertTrue(new File(host.top().getExternalCacheDir(), "share_qr/my_share.jpg").length() > 0);
    }

    @Test
    public void recordTabsListTheFriendAndWhatEachBrought() {
        // ten more friends: the eleventh comes on the second page
        for (int i = 0; i < 10; i++) {
            Users.invitee(host, me, "friend" + i);
        }
        host.launch(InviteActivity.class);
        host.tap("clInvite");
        host.top(InviteRecordActivity.class);
        assertTrue(host.shows("账号：书友10002"));
        assertTrue(host.shows("直接邀请"));
        // The last of the eleven invitees appears only once the list has been scrolled to its end.
        StoreTest.scrollToEnd(host, (RecyclerView) host.find("rv"));
        assertTrue(host.shows("账号：书友10012"));

        host.tap("积分奖励");
        assertTrue(host.shows("+ 100"));
        assertTrue(host.shows("[ 直接邀请 ]"));

        host.tap("抵扣券奖励");
        assertTrue(host.shows("+ 3"));
        assertTrue(host.shows("充值0.00元"));
    }
}
