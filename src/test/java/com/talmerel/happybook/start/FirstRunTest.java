/*
 * Covers PreferActivity in two ways: opened by the splash on a first start, and opened from the My
 * tab. Checks what it stores in SPUtils under the app's keys and, from the My tab, what it posts
 * to "/set_user_tag". Sent hooks OkHttp's logger when the test object is built. tearDown removes
 * it, so its handler does not stay on the logger for later tests.
 */
package com.talmerel.happybook.start;

import android.support.v4.view.ViewPager;

import com.drarano.qiyou.R;
import com.flyco.tablayout.CommonTabLayout;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.SplashActivity;
import com.talmerel.happybook.ui.home.RankActivity;
import com.talmerel.happybook.ui.my.PreferActivity;
import com.vlibrary.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reading preferences: on the first start, and from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Rule
    public Host host = new Host();
    private final Sent sent = new Sent();
    private SPUtils sp;

    @Before
    public void setUp() {
        sp = SPUtils.getInstance(host.app());
    }

    @After
    public void tearDown() {
        sent.close();
    }

    @Test
    public void firstStartSavesTheChoiceAndTheNextStartGoesStraightToTheMainScreen() {
        // A fresh install goes from splash to PreferActivity. Choosing "女生" and two tags stores
        // sex 1 and the tags joined by commas in tap order. The second launch skips the
        // preferences and opens main.
        host.launch(SplashActivity.class);
        host.top(PreferActivity.class);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("男生", "女生")));
        host.tap("女生");
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("- 推荐女生选择 -", "现代言情")));
        host.tap("现代言情");
        host.tap("古代言情");
        host.tap("btnStart");
        host.top(MainActivity.class);
        assertEquals(1, sp.getInt("youhus_prefer_sex_"));
        assertEquals("现代言情,古代言情", sp.getString("youshu_prefer_tag_"));

        host.launch(SplashActivity.class);
        host.top(MainActivity.class);
    }

    @Test
    public void choosingNoTagStaysOnTheScreenAndSavesNothing() {
        // Pressing start with no tag chosen keeps PreferActivity on top, and neither the tags nor
        // the first-install flag get stored.
        host.launch(SplashActivity.class);
        host.tap("男生");
        host.tap("btnStart");
        host.top(PreferActivity.class);
        assertEquals("", sp.getString("youshu_prefer_tag_", ""));
        assertFalse(sp.getBoolean("youshuyun_first_install_complete_"));
    }

    @Test
    public void skippingTheSexOpensCategoriesAndRankingOnTheirFirstPage() {
        host.launch(SplashActivity.class);
        // Skipping the sex stores -1, and with that value both the category pager and the rank
        // tabs open at index 0.
        host.tap("跳过");
        host.tap("全选");
        host.tap("btnStart");
        MainActivity main = host.top(MainActivity.class);
        assertEquals(-1, sp.getInt("youhus_prefer_sex_"));
        host.tap("分类");
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        host.tap("书城");
        host.tap("排行榜");
        assertEquals(0, ((CommonTabLayout) host.top(RankActivity.class).findViewById(R.id.flTab).findViewById(R.id.tabLayout)).getCurrentTab());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fromTheMyTabTheChoiceIsSentToTheServer() throws Exception {
        // Setting the first-install flag lets MainActivity open without the first-run flow.
        sp.putBoolean("youshuyun_first_install_complete_", true);
        host.launch(MainActivity.class);
        host.tap("我的");
        host.tap("看书偏好");
        host.top(PreferActivity.class);
        // The girls' list is shown before "男生" is tapped. After "全选" the posted tags hold 现代言情,
        // 古代言情 and 武侠, and sex_type is 0.
        assertTrue(host.shows("- 推荐女生选择 -"));
        host.tap("男生");
        host.tap("全选");
        host.tap("保存");
        host.top(MainActivity.class);
        assertTrue(host.toasts().toString(), host.toasts().contains("恭喜您，设置成功~"));
        // The body is URL-encoded in OkHttp's log, so it is decoded before the Chinese tags are
        // matched.
        String body = URLDecoder.decode(sent.to("/set_user_tag").get(0), "UTF-8");
        assertTrue(body, body.contains("tags=现代言情,古代言情,") && body.contains(",武侠") && body.contains("sex_type=0"));
        assertTrue(sp.getString("youshu_prefer_tag_").contains("都市"));
    }
}
