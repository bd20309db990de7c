/*
 * Tests the category tab, which MainActivity holds at position 2 of customViewPager, with a nested
 * viewPager holding one page per sex, 0 and 1. page() reaches a sex's fragment by the tags
 * makeFragmentTag builds, going through the category fragment's child fragment manager, and
 * names() reads tvName from the rows the list has attached. The tests cover the stored sex
 * choosing the opening page, filters that combine until "全部" clears the tag, paging with a "no
 * more" footer, and the retry footer when a page load fails. The tall qualifier keeps the rows
 * attached so names() sees them all.
 */
package com.talmerel.happybook.category;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.flyco.tablayout.CommonTabLayout;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.store.StoreTest;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.talmerel.happybook.store.StoreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab: the opening sex, the tag, word-count and status filters, pages of nine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CategoryTest {

    @Rule
    public Host host = new Host();

    @Test
    public void opensOnTheStoredSexAndABookOpensItsDetail() {
        // The preference is written before launch, so the tab reads it when it first builds.
        SPUtils.getInstance(host.app()).putInt("youhus_prefer_sex_", 1);
        MainActivity main = host.launch(MainActivity.class);
        host.tap("分类");
        // The category tab is the fragment the main pager tagged for position 2.
        Fragment category = main.getSupportFragmentManager().findFragmentByTag(main.makeFragmentTag(R.id.customViewPager, 2));
        assertEquals(1, ((ViewPager) category.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // The pager and the tab strip must both open on page 1.
        assertEquals(1, ((CommonTabLayout) category.getView().findViewById(R.id.tabLayout)).getCurrentTab());
        RecyclerView girls = page(main, 1).findViewById(R.id.recyclerView);
        // The whole list is compared in order, so order and count both matter.
        assertEquals(Arrays.asList("春深锁玉楼", "月下灵契", "盛夏的十七岁", "晚风与你"), names(girls));

        StoreTest.tapIn(host, girls, "月下灵契");
        // The book's id reaches the detail page as the "id" string extra.
        assertEquals("7", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void filtersNarrowTheListAndAllClearsThem() {
        MainActivity main = host.launch(MainActivity.class);
        host.tap("分类");
        View boys = page(main, 0);
        RecyclerView list = boys.findViewById(R.id.recyclerView);

        // llTop opens the filter panel again each time; choices add up, so the status chosen here
        // still applies below.
        host.tap("llTop");
        host.tap("已完结");
        assertEquals(Arrays.asList("长街灯火", "大唐驿路"), names(list));
        assertEquals("已完结", ((TextView) boys.findViewById(R.id.tvStatus)).getText().toString());

        host.tap("llTop");
        host.tap("都市");
        // The tag narrows the finished books to one.
        assertEquals(Arrays.asList("长街灯火"), names(list));

        // the first tag, 全部, asks for every tag
        host.tap("llTop");
        host.tap("全部");
        // Only the tag is cleared; the finished-status filter still holds, so both finished books
        // return.
        assertEquals(Arrays.asList("长街灯火", "大唐驿路"), names(list));

        host.tap("llTop");
        host.tap("100万字以上");
        // With the status still set, this word-count range matches nothing and the list is empty.
        assertEquals(Arrays.asList(), names(list));
    }

    @Test
    public void booksComeInPagesOfNine() throws Exception {
        // The extra books are added before launch, so the first load already sees them.
        StoreTest.moreBooks(host, 2);
        MainActivity main = host.launch(MainActivity.class);
        host.tap("分类");
        RecyclerView list = page(main, 0).findViewById(R.id.recyclerView);
        // Scrolling to the end makes the list ask for the next page.
        StoreTest.scrollToEnd(host, list);
        // twelve boys' books: a page of nine, then three
        assertEquals(12, names(list).size());
        assertTrue(texts(list).contains("没有更多了"));
    }

    @Test
    public void aPageThatFailsOffersARetry() throws Exception {
        StoreTest.moreBooks(host, 9);
        MainActivity main = host.launch(MainActivity.class);
        host.tap("分类");
        RecyclerView list = page(main, 0).findViewById(R.id.recyclerView);
        // The server stops after the first page has loaded, so only the next page's request fails.
        host.server.stop();
        StoreTest.scrollToEnd(host, list);
        // The failure reaches the footer later than one settle can wait, so this polls until
        // Host's 20-second limit.
        host.waitFor("the retry footer", () -> texts(list).contains("加载失败，点击重试"));
    }

    private static View page(MainActivity main, int sex) {
        Fragment category = main.getSupportFragmentManager().findFragmentByTag(main.makeFragmentTag(R.id.customViewPager, 2));
        // The sex pages live in the nested pager, so they are found in the child fragment manager;
        // a page not yet created gives null and a NullPointerException here.
        return category.getChildFragmentManager().findFragmentByTag(main.makeFragmentTag(R.id.viewPager, sex)).getView();
    }

    /** The names of the books the list shows. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without tvName, such as the footer, are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }
}
