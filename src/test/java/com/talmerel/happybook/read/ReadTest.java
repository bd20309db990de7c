/*
 * Drives ReadActivityRemake with native graphics so the drawn page bitmap can be sampled. Each
 * test opens the same book through read() and turns pages by tapping fractions of the page width.
 * It reads the activity's private pageFactory by reflection to learn the chapter, the page index,
 * the page type and whether ads show. Settings are checked through BookConfig, storage through
 * BookShelfManager and BookMarkManager, and server state through Reader.post. A login, and a paid
 * order beforehand, change whether ad pages appear.
 */
package com.talmerel.happybook.read;

import android.graphics.RectF;
import android.view.View;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookMarkManager;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.read.IndexActivity;
import com.talmerel.happybook.ui.read.MoreSettingActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.ui.read.VideoAdActivity;
import com.talmerel.happybook.views.read.BookConfig;
import com.talmerel.happybook.views.read.BookPageFacoty;
import com.talmerel.happybook.views.read.PageWidget;
import com.talmerel.happybook.views.read.SlideAnimation;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.Disposable;
import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reader, opened from a book's detail page in the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTest {
    /**
     * The phone number the member, reward and read-time tests log in with.
     */
    private static final String PHONE = "13800138000";
    @Rule
    public Host host = new Host();

    @Test
    public void pagesTurnThroughTheChaptersAndEachChapterKeepsARecentRow() {
        read();
        assertEquals("第一章 绣坊来客 0", at());
        // the drawn page, its last line and footer at its bottom, fits the view: no bar pushes it down
        PageWidget page = (PageWidget) host.find("pageWidget");
        // The bitmap the widget draws must be no taller than the widget, or its bottom lines and
        // footer would be cut off.
        assertTrue(page.getCurPage().getHeight() <= page.getHeight());
        turn(0.9f);
        assertEquals("第一章 绣坊来客 1", at());
        // Turns at most 20 times until the chapter name changes, so a first chapter longer than
        // that fails the next assertion instead of looping on.
        for (int i = 0; i < 20 && at().startsWith("第一章"); i++) {
            turn(0.9f);
        }
        assertEquals("第二章 初入京城 0", at());
        turn(0.1f);
        // back on the first chapter's last page of text, over the ad page that may close it
        assertTrue(at(), at().startsWith("第一章 绣坊来客") && factory().getCurrentPage().isLastPage());
        // Reading into the second chapter must have recorded a recent row for each chapter's id.
        assertTrue(BookShelfManager.getInstance().hasRecentBook("5", "501"));
        assertTrue(BookShelfManager.getInstance().hasRecentBook("5", "502"));
        turn(0.5f);
        // From chapter one the previous-chapter button has nowhere to go: it toasts, and chapterId
        // stays 501.
        host.tap("tvPrevious");
        assertTrue(host.toasts().contains("已到第一章"));
        assertEquals("501", ReflectionHelpers.getField(host.top(), "chapterId"));
    }

    @Test
    public void tableOfContentsReversesAndOpensTheTappedChapter() {
        Reader.openBook(host, "春深锁玉楼");
        // The contents entry opens IndexActivity with the chapters in reading order.
        host.tap("目录");
        host.top(IndexActivity.class);
        assertTrue(host.texts().indexOf("第一章 绣坊来客") < host.texts().indexOf("第三章 大理寺少卿"));
        // The sort icon of the title bar, which lies over the toolbar's.
        host.tap(host.top().findViewById(R.id.titleBar).findViewById(R.id.ivRight));
        assertTrue(host.texts().indexOf("第三章 大理寺少卿") < host.texts().indexOf("第一章 绣坊来客"));
        host.tap("第三章 大理寺少卿");
        host.top(ReadActivityRemake.class);
        // The tapped chapter opens at its first page, index 0.
        assertEquals("第三章 大理寺少卿 0", at());
    }

    @Test
    public void bookmarkIsAddedListedAndRemoved() {
        read();
        // A middle tap shows the bars holding the bookmark and menu buttons.
        turn(0.5f);
        host.tap("ivMark");
        assertTrue(host.toasts().contains("添加书签成功"));
        host.tap("tvMenu");
        // the drawer slides open as it is drawn
        host.frames(host.top().getWindow().getDecorView());
        host.tap("书签");
        assertTrue(host.shows("三月的苏州"));
        host.back();
        // Tapping the mark again on the same page removes it, leaving the book with no bookmarks.
        host.tap("ivMark");
        assertTrue(host.toasts().contains("删除书签成功"));
        assertTrue(BookMarkManager.getInstance().getBookMarks("5").isEmpty());
    }

    @Test
    public void nightModeFontSpacingBackgroundAndBrightnessApplyToThePage() {
        read();
        turn(0.5f);
        host.tap("tvNightMode");
        assertTrue(BookConfig.getInstance().getDayOrNight());
        // pixel() samples the drawn bitmap, so this checks what is painted in night mode and not
        // only the stored flag.
        assertEquals(0xFF161617, pixel());
        host.tap("tvNightMode");
        host.tap("tvSetting");
        // The page count before resizing shows that larger type and wider line spacing split the
        // chapter into more pages.
        int pages = factory().getPages().size();
        for (int i = 0; i < 7; i++) {
            // performClick is called directly seven times; the resulting size, and the line space
            // ivLine4 picks, are then read from BookConfig.
            host.find("tvSizeMax").performClick();
        }
        host.tap("ivLine4");
        assertEquals(25, BookConfig.getInstance().getFontSize());
        assertEquals(3, BookConfig.getInstance().getLineSpace());
        assertTrue(factory().getPages().size() > pages);
        // the larger type keeps the reader on the first page, not on an ad page that follows it
        assertEquals("第一章 绣坊来客 0", at());
        host.tap("color3");
        assertEquals(host.app().getResources().getColor(R.color.read_bg_3), pixel());
        ((SeekBar) host.find("seekBar")).setProgress(51);
        assertEquals(0.2f, host.top().getWindow().getAttributes().screenBrightness, 0.001f);
        host.tap("tvSystem");
        // The system button stores -1 as the light value.
        assertEquals(-1, BookConfig.getInstance().getLight());
    }

    @Test
    public void moreSettingsKeepTheRestAndScreenTimesAndChangeThePageMode() {
        read();
        turn(0.5f);
        host.tap("tvSetting");
        host.tap("llMore");
        host.top(MoreSettingActivity.class);
        // The screen time is tapped twice, and the stored value must follow the second choice; the
        // rest time is expected at 2.
        host.tap("平移");
        host.tap("60分钟");
        host.tap("5分钟");
        host.back();
        host.top(ReadActivityRemake.class);
        assertEquals(BookConfig.PAGE_MODE_LEFTRIGHT, BookConfig.getInstance().getPageMode());
        // The widget's private animation provider must now be a SlideAnimation, so the mode change
        // reaches the running page and not only the setting.
        assertTrue(ReflectionHelpers.getField(host.find("pageWidget"), "mAnimationProvider") instanceof SlideAnimation);
        assertEquals(2, BookConfig.getInstance().getRestTime());
        assertEquals(1, BookConfig.getInstance().getScreenOff());
    }

    @Test
    public void leavingAsksToShelveTheBookUntilItIsOnTheShelf() {
        read();
        host.back();
        // Going back from a book that is not on the shelf asks to shelve it, and declining keeps
        // it off.
        assertTrue(host.shows("喜欢就加入书架吧"));
        host.tap("下次吧");
        host.top(BookDetailActivityNew.class);
        assertFalse(BookShelfManager.getInstance().isOnShelf("5"));
        host.tap("开始阅读");
        host.back();
        host.tap("好的");
        assertTrue(host.toasts().contains("添加成功"));
        host.top(BookDetailActivityNew.class);
        assertTrue(host.shows("已加入书架"));
        assertTrue(BookShelfManager.getInstance().isOnShelf("5"));
        // Once the book is shelved, leaving goes straight back to the detail page with no prompt.
        host.tap("开始阅读");
        host.back();
        host.top(BookDetailActivityNew.class);
    }

    @Test
    public void watchButtonOpensTheRewardVideoAndTheRewardEndsTheAds() {
        Reader.login(PHONE);
        read();
        // A logged-in non-member gets ad pages.
        assertTrue(factory().checkShowAD());
        // The button is drawn under a page's last line where three lines are left free.
        RectF button = null;
        // Turns up to 20 pages until the widget reports a watch-ad area; the field stays null on
        // pages without the button.
        for (int i = 0; i < 20 && (button = (RectF) ReflectionHelpers.getField(host.find("pageWidget"), "watchAdArea")) == null; i++) {
            turn(0.9f);
        }
        // a finger that moves from the button turns the page, as anywhere else
        String before = at();
        // A swipe that starts on the button moves the finger, so it turns the page and the reader
        // stays open at a different page.
        host.swipe(host.find("pageWidget"), button.centerX(), 0, button.centerY());
        host.top(ReadActivityRemake.class);
        assertFalse(before.equals(at()));
        // Going back one page returns to the page with the button before tapping it.
        turn(0.1f);
        Reader.tapPage(host, button.centerX(), button.centerY());
        host.top(VideoAdActivity.class);
        host.back();
        // What the video's end asks for, through the app's own call.
        String[] times = new String[1];
        // Calls adTask directly through RetrofitService; the observer stores the times field, and
        // waitFor polls until the answer arrives.
        RetrofitService.getInstance().adTask().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
            }

            @Override
            public void onSuccess(String response) {
                times[0] = JSON.parseObject(response).getString("times");
            }
        });
        host.waitFor("the reward", () -> times[0] != null);
        assertEquals("15", times[0]);
        host.back();
        host.tap("下次吧");
        host.tap("开始阅读");
        // After the reward, reopening the reader shows no ads.
        assertFalse(factory().checkShowAD());
    }

    @Test
    public void anAdPageFollowsTheThirdPageAndOffersMembership() {
        read();
        // Turns at most 8 times until the current page's itemType is 100; it must then be at index
        // 3, right after pages 0 to 2.
        for (int i = 0; i < 8 && factory().getCurrentPage().itemType != 100; i++) {
            turn(0.9f);
        }
        assertEquals(100, factory().getCurrentPage().itemType);
        assertEquals(3, factory().getCurrentIndex());
        // the ad layout's root, raised over the page and drawn into it 15dp from its left, is a card within the page
        View ad = (View) host.find("tvOpenVIP").getParent(), page = host.find("pageWidget");
        int in = ConvertUtils.dp2px(host.app(), 15);
        assertTrue(ad.getLeft() == in && ad.getRight() == page.getWidth() - in && ad.getTop() > 0 && ad.getBottom() < page.getHeight());
        host.tap("开通会员免广告");
        // For a guest, the membership button leads to LoginActivity.
        host.top(LoginActivity.class);
    }

    @Test
    public void aMemberReadsWithoutAds() {
        Reader.login(PHONE);
        // Buying goods 1 and marking it paid makes the user a member before the reader opens.
        Reader.post("/wxpay", "goods_id", "1");
        BookServer.markPaid(BookServer.lastOrderId());
        read();
        assertEquals("第一章 绣坊来客 0", at());
        assertFalse(factory().checkShowAD());
    }

    @Test
    public void readTimeGoesToTheServerWhenTheReaderCloses() {
        Reader.login(PHONE);
        String key = "youshu_read_times_" + UserInfoBean.loadUser().getId();
        // Seeding 115 means one timer tick past 120 is enough; after the reader closes, the stored
        // time must reset to 0 and the server is expected to count it as 2.
        SPUtils.getInstance(host.app()).putInt(key, 115);
        read();
        host.waitFor("a tick of the timer", () -> SPUtils.getInstance(host.app()).getInt(key) >= 120);
        host.back();
        host.tap("下次吧");
        host.waitFor("the read time", () -> SPUtils.getInstance(host.app()).getInt(key) == 0);
        assertEquals(2, JSON.parseObject(Reader.post("/get_user_info")).getIntValue("read_times"));
    }

    /**
     * Opens the book's detail page through Reader and starts reading; every test in this class
     * reads this same book.
     */
    private void read() {
        Reader.openBook(host, "春深锁玉楼");
        host.tap("开始阅读");
        host.top(ReadActivityRemake.class);
    }

    /** Taps the page at this fraction of its width: the right third turns on, the left back, the middle shows the bars. */
    private void turn(float x) {
        View page = host.find("pageWidget");
        Reader.tapPage(host, page.getWidth() * x, page.getHeight() / 2f);
    }

    /** The colour of the page's corner. */
    private int pixel() {
        return ((PageWidget) host.find("pageWidget")).getCurPage().getPixel(2, 2);
    }

    /** The chapter and page the reader shows. */
    private String at() {
        BookPageFacoty pages = factory();
        // Joins the current chapter's name with the zero-based page index, for example "第一章 绣坊来客
        // 1" for the second page.
        return pages.getContentBean().getChapte_name() + " " + pages.getCurrentIndex();
    }

    private BookPageFacoty factory() {
        // pageFactory is a private field of the reader activity read by reflection, so renaming it
        // breaks every test that calls this.
        return ReflectionHelpers.getField(host.top(ReadActivityRemake.class), "pageFactory");
    }
}
