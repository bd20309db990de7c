/*
 * Tests the profile screen and account binding, each starting from a user logged in from the My
 * tab by LoginTest's helper. Edits go through the screens and are checked both in the saved user
 * and in what the screens show, and the avatar test feeds a gallery pick through a shadow content
 * resolver and an activity result. pick and listIn find and tap an entry of a list dialog by its
 * text.
 */
package com.talmerel.happybook.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;
import com.talmerel.happybook.ui.my.BindPhoneActivity;
import com.talmerel.happybook.ui.my.BindThirdActivity;
import com.talmerel.happybook.ui.my.DataActivity;
import com.talmerel.happybook.ui.my.NickNameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (avatar, nickname, sex, birthday) and binding a phone or QQ/WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ProfileTest {
    @Rule
    public Host host = new Host();

    private void openProfile() {
        LoginTest.loginFromMyTab(host);
        host.tap("ivAvatar");
        host.top(DataActivity.class);
    }

    /** Taps an entry of the list dialog on top. */
    public static void pick(Host host, String item) {
        // Looks at every window root; in each only the first ListView found is searched, and an
        // entry matches when its adapter item's text equals the given text.
        for (View root : host.roots()) {
            ListView list = listIn(root);
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    // Position and id are both passed as the index.
                    list.performItemClick(list.getChildAt(i), i, i);
                    host.settle();
                    return;
                }
            }
        }
        // Reached when no root has a ListView holding the entry.
        throw new AssertionError("no list entry " + item);
    }

    private static ListView listIn(View v) {
        // Depth-first; the loop stops at the first ListView found, so later lists in the same tree
        // are never returned.
        ListView found = v instanceof ListView ? (ListView) v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = listIn(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    @Test
    public void nicknameSexAndBirthdayReachTheServer() {
        openProfile();
        host.tap("昵称");
        host.top(NickNameActivity.class);
        host.type("etNickname", "夜读人");
        host.tap("tvNext");
        host.awaitToast("修改成功");
        host.top(DataActivity.class);
        host.tap("性别");
        pick(host, "女");
        host.tap("生日");
        // Accepts the date picker at its starting date, which the screen then shows as 1990-01-01.
        host.tap("OK");
        assertTrue(host.shows("1990-01-01"));
        host.back();
        // Leaving and switching tabs brings the My tab back, where the new nickname must show.
        host.tap("书架");
        host.tap("我的");

        UserInfoBean user = UserInfoBean.loadUser();
        assertEquals("夜读人", user.getNickname());
        assertEquals("女", user.getSexStr());
        assertEquals("1990-01-01", user.getBirthday());
        assertTrue(host.shows("夜读人"));
    }

    @Test
    public void nicknameMustBeTwoToTwentyCharacters() {
        openProfile();
        host.tap("昵称");
        host.type("etNickname", "");
        host.tap("tvNext");
        assertEquals("昵称不能为空~", host.lastToast());
        // One character is rejected as too short and the 21-character text below as too long,
        // leaving the nickname it had after login.
        host.type("etNickname", "夜");
        host.tap("tvNext");
        assertEquals("太短了~", host.lastToast());
        host.type("etNickname", "夜读人夜读人夜读人夜读人夜读人夜读人夜读人");
        host.tap("tvNext");
        assertEquals("太长了~", host.lastToast());
        host.top(NickNameActivity.class);
        assertEquals("书友8000", UserInfoBean.loadUser().getNickname());
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        // The gallery path needs storage permissions and mounted external storage before the
        // picked file can be read.
        shadowOf(host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(host.app().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 300x300 PNG, so the image can be decoded and sent.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://gallery/images/7");
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        gallery.setResults(new Object[][]{{photo.getPath()}});
        // A query on the picked URI returns one row whose DATA column holds the PNG's path.
        shadowOf(host.app().getContentResolver()).setCursor(picked, gallery);

        openProfile();
        host.tap("头像");
        host.tap("从相册选择");
        // host.outside records intents sent out of the app; the last one must be the gallery pick.
        assertTrue(host.outside.get(host.outside.size() - 1).contains(Intent.ACTION_PICK));
        // Delivers the gallery's answer to DataActivity as the result of the pick intent.
        shadowOf(host.top(DataActivity.class)).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(picked));
        host.waitFor("the uploaded avatar", () -> UserInfoBean.loadUser().getAvatar().contains("/uploads/"));
        host.settle();

        String avatar = UserInfoBean.loadUser().getAvatar();
        // Asks the server directly and compares from "uploads/" on, so the address's host part
        // does not matter.
        assertTrue(Reader.post("/get_user_info").contains(avatar.substring(avatar.indexOf("uploads/"))));
    }

    @Test
    public void phoneIsUnboundAndANewOneBound() {
        openProfile();
        host.tap("绑定手机");
        host.top(BindPhoneActivity.class);
        host.tap("tvCodeUnBind");
        // Unbinding takes the code sent to the phone bound at login.
        host.type("etCodeUnBind", BookServer.smsCode(LoginTest.PHONE));
        host.tap("tvUnBind");
        assertTrue(host.shows("为了您的账号安全，我们推荐您绑定手机"));

        String phone = "13900139000";
        host.type("etPhone", phone);
        host.tap("tvCode");
        String code = BookServer.smsCode(phone);
        // The same trick as in LoginTest: a code certain to be wrong, so binding fails first and
        // the retry uses the real one.
        host.type("etCode", "000000".equals(code) ? "111111" : "000000");
        host.tap("tvBind");
        host.waitFor("the failure page", () -> host.shows("绑定账号失败"));
        host.tap("重试");
        host.type("etCode", code);
        host.tap("tvBind");
        assertTrue(host.shows("恭喜您绑定成功"));
        assertTrue(host.shows("完成任务可领取50积分"));
        assertEquals(phone, UserInfoBean.loadUser().getMobile());
        host.back();
        host.top(DataActivity.class);
        assertTrue(host.shows(phone));
    }

    @Test
    public void qqAndWeChatBindingEndOnTheFailurePage() {
        openProfile();
        host.tap("绑定微信");
        host.top(BindThirdActivity.class);
        host.tap("ivQQ");
        assertTrue(host.shows("绑定账号失败"));
        host.tap("重试");
        host.tap("ivWX");
        host.tap("跳过");
        host.top(DataActivity.class);
        // Neither binding flag may be set, so their sum must be 0.
        assertEquals(0, UserInfoBean.loadUser().getIs_qq() + UserInfoBean.loadUser().getIs_wechat());
    }
}
