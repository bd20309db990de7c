/*
 * Drives the store tab of MainActivity, its boy and girl channels and the screens they link to,
 * against the server's books. Each tap is checked by the book id the detail screen gets. The
 * h1600dp screen lets long lists lay out more rows for the view walks. The public static helpers
 * at the end are shared with SearchTest. moreBooks grows the running server's list through
 * reflection. texts and find walk the view tree depth-first, skipping hidden views. scrollToEnd
 * moves a list to its last row and waits, which brings in the next page. storePage reaches a store
 * page through two fragment managers.
 */
package com.talmerel.happybook.store;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.flyco.tablayout.CommonTabLayout;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.BridgeActivity;
import com.talmerel.happybook.ui.FreeActivity;
import com.talmerel.happybook.ui.InviteActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.SexChannelActivity;
import com.talmerel.happybook.ui.WelfareActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.MoreBookActivity;
import com.talmerel.happybook.ui.home.RankActivity;
import com.talmerel.happybook.ui.home.VIPActivity;
import com.talmerel.happybook.ui.my.MonthActivity;
import com.talmerel.happybook.ui.login.LoginActivity;

import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store: recommend tab, boy and girl channels, ranking, free zone, VIP area and more books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreTest {

    @Rule
    public Host host = new Host();

    @Test
    @Config(qualifiers = "w360dp-h1600dp-xxhdpi")
    public void recommendTabShowsHotSellersAndSwapsWhatPeopleAroundRead() {
        // Page 0 is the recommend page inside the mall fragment.
        Fragment store = storePage(host.launch(MainActivity.class), 0);
        // on a phone screen the top bar's 签到 button holds its icon and its word within its row
        TextView sign = store.getParentFragment().getView().findViewById(R.id.tvSign);
        assertTrue(sign.getCompoundPaddingTop() + sign.getLineHeight() <= sign.getHeight() && sign.getBottom() <= ((View) sign.getParent()).getHeight());
        RecyclerView list = store.getView().findViewById(R.id.recyclerView);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("本周精选", "春深锁玉楼", "周围的人都在看")));
        // Takes the first book after the "换一换" that follows the title, and after the swap it must
        // differ.
        String around = firstAfter(shown, "周围的人都在看", "换一换");

        host.tap("换一换");
        assertNotEquals(around, firstAfter(texts(list), "周围的人都在看", "换一换"));

        host.tap("春深锁玉楼");
        assertEquals("5", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void guessLikeLoadsItsNextPageAtTheEnd() {
        // Two copies of each book make 24, as the page counts below use.
        moreBooks(host, 2);
        RecyclerView list = storePage(host.launch(MainActivity.class), 0).getView().findViewById(R.id.recyclerView);
        int before = list.getAdapter().getItemCount();
        scrollToEnd(host, list);
        // the first page of ten came with the feed; the second brings ten more, the third the last four of 24 books
        assertEquals(before + 10, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("没有更多了"));
        scrollToEnd(host, list);
        assertEquals(before + 14, list.getAdapter().getItemCount());
        scrollToEnd(host, list);
        assertTrue(texts(list).contains("没有更多了"));
    }

    @Test
    public void bannersAndTheVipButtonOpenWhatTheyName() throws Exception {
        ViewPager banners = storePage(host.launch(MainActivity.class), 0).getView().findViewById(R.id.loopViewPager);
        // Six banners; tapping 0, 2, 3, 4 and 5 each checks the screen it opens.
        assertEquals(6, banners.getAdapter().getCount());
        // bannerPage moves the pager to the position without animation and returns that page's
        // view to tap.
        host.tap(bannerPage(banners, 0));
        assertEquals("1", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
        host.back();
        host.tap(bannerPage(host.top(MainActivity.class).findViewById(R.id.loopViewPager), 2));
        host.top(InviteActivity.class);
        host.back();
        host.tap(bannerPage(host.top(MainActivity.class).findViewById(R.id.loopViewPager), 3));
        host.top(WelfareActivity.class);
        host.back();
        // the lucky draw and the web page open in the bridge, on pages the server serves
        host.tap(bannerPage(host.top(MainActivity.class).findViewById(R.id.loopViewPager), 4));
        assertTrue(bridgePage().contains("幸运大转盘"));
        host.back();
        host.tap(bannerPage(host.top(MainActivity.class).findViewById(R.id.loopViewPager), 5));
        assertTrue(bridgePage().contains("代金券说明"));
        host.back();
        // buying VIP needs an account: a guest is asked to log in
        host.tap("开通会员");
        host.top(LoginActivity.class);
    }

    @Test
    public void boyAndGirlChannelsShowTheirOwnBooks() {
        MainActivity main = host.launch(MainActivity.class);
        host.tap("女生");
        // Page 2 of the store is the girls' channel.
        View page = storePage(main, 2).getView();
        ViewPager banner = page.findViewById(R.id.vpBanner);
        assertEquals(1, banner.getAdapter().getCount());
        // 160dp turned into pixels by the screen density: at density 3 this is 480.
        assertEquals(Math.round(160 * host.app().getResources().getDisplayMetrics().density), banner.getHeight());
        host.tap(bannerPage(banner, 0));
        assertEquals("7", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
        host.back();
        RecyclerView girls = page.findViewById(R.id.rvBook);
        List<String> shown = texts(girls);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("本周推荐", "春深锁玉楼", "主编力荐")));
        assertFalse(shown.contains("星河剑冢"));

        String pick = firstAfter(shown, "主编力荐", "换一换");
        // Searching only under this list matters, since other store pages also show "换一换" and the
        // same titles.
        tapIn(host, girls, "换一换");
        assertNotEquals(pick, firstAfter(texts(girls), "主编力荐", "换一换"));

        tapIn(host, girls, "春深锁玉楼");
        assertEquals("5", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void rankingOpensOnTheStoredSexAndHasKindsSexesAndPages() throws Exception {
        moreBooks(host, 2);
        // A stored sex of 1 opens the ranking on tab 1.
        SPUtils.getInstance(host.app()).putInt("youhus_prefer_sex_", 1);
        host.launch(MainActivity.class);
        host.tap("排行榜");
        RankActivity rank = host.top(RankActivity.class);
        assertEquals(1, ((CommonTabLayout) rank.findViewById(R.id.flTab).findViewById(R.id.tabLayout)).getCurrentTab());
        RecyclerView books = rank.findViewById(R.id.rvContent);
        scrollToEnd(host, books);
        // twelve girls' books: a page of ten, then two
        assertEquals(12, books.getAdapter().getItemCount() - 1);
        assertTrue(texts(books).contains("没有更多了"));

        // "完结榜" changes the kind and "男生" the sex, and the list shows only books matching both.
        host.tap("完结榜");
        List<String> shown = texts(books);
        assertTrue(shown.toString(), shown.contains("盛夏的十七岁") && !shown.contains("晚风与你"));
        host.tap("男生");
        shown = texts(books);
        assertTrue(shown.toString(), shown.contains("大唐驿路") && !shown.contains("星河剑冢") && !shown.contains("盛夏的十七岁"));
        tapIn(host, books, "大唐驿路");
        assertEquals("4", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
    }

    // The store's click handlers open the sex channel and free zone for typed rows that no feed of
    // this version builds, so these start them as those handlers do.
    @Test
    public void sexChannelShowsTheChannelItIsOpenedFor() {
        host.launch(MainActivity.class);
        // A "sex" extra of 1 gives the girls' channel.
        host.launch(new Intent(host.app(), SexChannelActivity.class).putExtra("sex", 1));
        assertTrue(host.shows("女生专区"));
        assertTrue(host.shows("月下灵契"));
        assertFalse(host.shows("青云问道录"));
    }

    @Test
    public void freeZoneListsTheLimitedFreeBooksOfEachSex() {
        host.launch(MainActivity.class);
        host.launch(FreeActivity.class);
        List<String> shown = texts(host.top().findViewById(R.id.recyclerView));
        // For each sex, picks the first text after the "限免" following its section title.
        assertEquals("长街灯火", firstAfter(shown, "男生爱看", "限免"));
        assertEquals("晚风与你", firstAfter(shown, "女生爱看", "限免"));
        host.tap("长街灯火");
        assertEquals("2", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void theStoresActivityOpensTheVipAreaAndItsMoreBooksOfOneSex() {
        host.launch(MainActivity.class);
        // the running activity's pop-up and float both jump to the VIP area
        host.tap("ivContent");
        host.top(VIPActivity.class);
        host.back();
        host.tap("svgImgeView");
        host.top(VIPActivity.class);
        assertTrue(host.shows("小编力荐"));
        RecyclerView vip = host.top().findViewById(R.id.recyclerView);
        // Scrolls so the "查看更多" row is laid out before tapIn looks for it.
        vip.scrollBy(0, 1000);
        host.settle();
        tapIn(host, vip, "查看更多");
        MoreBookActivity more = host.top(MoreBookActivity.class);
        assertTrue(host.shows("男生精选"));
        List<String> shown = texts(more.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("青云问道录", "连载中")));
        assertFalse(shown.contains("月下灵契"));
        host.tap("青云问道录");
        assertEquals("3", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
        // the older VIP area's 会员书库 opens the VIP books too
        host.launch(MonthActivity.class);
        host.tap("tvWatch");
        // getIntExtra falls back to 0, so a missing "source" fails the check.
        assertEquals(4, host.top(MoreBookActivity.class).getIntent().getIntExtra("source", 0));
    }

    // ---- helpers shared by the store, category and search tests ----

    /** Adds copies of every book to the running server ("name·1", ...), for lists longer than a page. */
    public static void moreBooks(Host host, int copies) {
        // Reads the server's store and its "books" list and "bookById" map by reflection, and adds
        // to both in place. The loop walks a copy, because books grows inside it. Each copy keeps
        // every other field, and its id is the original with "0" and the copy number added: book
        // "5" gives "501" and "502".
        Object store = ReflectionHelpers.getField(host.server, "store");
        List<Map<String, Object>> books = ReflectionHelpers.getField(store, "books");
        Map<String, Object> byId = ReflectionHelpers.getField(store, "bookById");
        for (Map<String, Object> book : new ArrayList<>(books)) {
            for (int k = 1; k <= copies; k++) {
                Map<String, Object> copy = new LinkedHashMap<>(book);
                copy.put("id", book.get("id") + "0" + k);
                copy.put("book_name", book.get("book_name") + "·" + k);
                books.add(copy);
                byId.put((String) copy.get("id"), copy);
            }
        }
    }

    /** The store's pages: 0 recommend, 1 boys, 2 girls. */
    static Fragment storePage(MainActivity main, int page) {
        // The mall sits at item 1 of customViewPager, and its pages live in its child manager
        // under tags built for R.id.vp. This returns null for a page not yet created.
        Fragment mall = main.getSupportFragmentManager().findFragmentByTag(main.makeFragmentTag(R.id.customViewPager, 1));
        return mall.getChildFragmentManager().findFragmentByTag(main.makeFragmentTag(R.id.vp, page));
    }

    /** Texts (and tag views' descriptions) of the shown views under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A non-TextView adds its content description. Empty texts are left out, and a parent's
        // text comes before its children's.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (text != null && text.length() > 0) {
            out.add(text.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first text after the given one and after the one skipped past. */
    static String firstAfter(List<String> texts, String title, String skipPast) {
        // Example: texts [A, T, x, S, B] with title T gives i = 2. S is at 1 in the tail [x, S,
        // B], so i = 1 + 2 + 1 = 4, which gives B. A missing title starts the search at 0. A
        // missing skipPast gives i unchanged, the text right after the title.
        int i = texts.indexOf(title) + 1;
        i = texts.subList(i, texts.size()).indexOf(skipPast) + i + 1;
        return texts.get(i);
    }

    /** Taps the shown view under the root with this text (or its clickable parent). */
    public static void tapIn(Host host, View root, String text) {
        // find needs an exact text match; when nothing is found, null goes straight to host.tap.
        host.tap(find(root, text));
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check in the loop condition ends the walk at once for views that have no
        // children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the list to its last row, which asks for the next page, and waits for it. */
    public static void scrollToEnd(Host host, RecyclerView list) {
        // Reaching the adapter's last position makes the list ask for the next page, and settle
        // lets the reply and rebind finish.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
    }

    /** The page the bridge on top loaded, as the server answers it. */
    private String bridgePage() throws IOException {
        // Robolectric's WebView shadow keeps only the last loaded URL, so the page is fetched
        // again here to read its content.
        String url = shadowOf((WebView) host.top(BridgeActivity.class).findViewById(R.id.webView)).getLastLoadedUrl();
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View bannerPage(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Page views sit side by side at position × width: with a width of 1080, position 2
            // starts at 2160. A page the pager has not kept as a child raises the error below.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + position);
    }
}
