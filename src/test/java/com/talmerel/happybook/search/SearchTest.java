/*
 * Exercises SearchListActivity, opened from the main screen's search box, against the server's
 * books and the history that SearchHistoryManager stores. Tests type into etSearch, then fire the
 * keyboard's search action or tap a row. They read what is shown through StoreTest.texts and what
 * is stored through history(). The h1600dp qualifier gives a tall screen, so the RecyclerView lays
 * out more rows for texts to read. open() launches MainActivity only when nothing is on top, so it
 * can also reopen search after a test has left it.
 */
package com.talmerel.happybook.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.SearchHistory;
import com.talmerel.happybook.db.SearchHistoryManager;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.store.StoreTest;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.SearchListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talmerel.happybook.store.StoreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search: hot tags, suggestions, results and the search history kept in greenDAO. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchTest {

    @Rule
    public Host host = new Host();

    @Test
    public void hotTagsAndASuggestionOpenTheBook() {
        SearchListActivity search = open();
        List<String> shown = texts(search.findViewById(R.id.rv));
        // The hot block is the title and its tags at indices 0 to 12, and index 13 holds the
        // recent-search title.
        assertEquals(Arrays.asList("热门搜索：", "1", "春深锁玉楼"), shown.subList(0, 3));
        assertEquals("最近搜索：", shown.get(13));

        host.type("etSearch", "星河");
        // Typing fills rvSearch with suggestions. Tapping one opens book "1" and saves the
        // suggestion's title to history, not the typed "星河".
        StoreTest.tapIn(host, search.findViewById(R.id.rvSearch), "星河剑冢");
        assertEquals("1", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));
        assertEquals(Arrays.asList("星河剑冢"), history());
    }

    @Test
    public void resultsOpenTheBookAndTheKeywordIsShownNextTime() {
        SearchListActivity search = open();
        host.type("etSearch", "梨花白");
        searchKey();
        RecyclerView results = search.findViewById(R.id.rv);
        assertEquals("春深锁玉楼", texts(results).get(0));
        StoreTest.tapIn(host, results, "春深锁玉楼");
        assertEquals("5", host.top(BookDetailActivityNew.class).getIntent().getStringExtra("id"));

        // Back and the two "取消" taps leave search, so open() taps the search box again and gets a
        // new screen whose chips show the saved keyword.
        host.back();
        host.tap("取消");
        host.tap("取消");
        assertEquals(Arrays.asList("梨花白"), chips(open()));
    }

    @Test
    public void resultsComeInPagesOfTen() throws Exception {
        // Two copies of every book are added, named "name·1" and "name·2", so the keyword "·"
        // matches only copies.
        StoreTest.moreBooks(host, 2);
        SearchListActivity search = open();
        host.type("etSearch", "·");
        searchKey();
        RecyclerView results = search.findViewById(R.id.rv);
        StoreTest.scrollToEnd(host, results);
        // sixteen copies match: a page of ten, then six
        assertEquals(16, results.getAdapter().getItemCount() - 1);
        StoreTest.scrollToEnd(host, results);
        assertTrue(texts(results).contains("没有更多了"));
    }

    @Test
    public void anEmptySearchLooksForTheHotWordItShows() {
        SearchListActivity search = open();
        // With the box empty, the hint shows the first hot word. The search action copies it into
        // the text, searches it and saves it to history.
        assertEquals("春深锁玉楼", ((EditText) host.find("etSearch")).getHint().toString());
        searchKey();
        assertEquals("春深锁玉楼", ((EditText) host.find("etSearch")).getText().toString());
        assertEquals("春深锁玉楼", texts(search.findViewById(R.id.rv)).get(0));
        assertEquals(Arrays.asList("春深锁玉楼"), history());
    }

    @Test
    public void historyShowsTheLastTenNewestFirst() {
        for (int i = 1; i <= 12; i++) {
            // Twelve saves, but the chips show only the ten newest, so 词1 and 词2 are not shown.
            SearchHistoryManager.getInstance().saveSearch("词" + i);
        }
        assertEquals(Arrays.asList("词12", "词11", "词10", "词9", "词8", "词7", "词6", "词5", "词4", "词3"), chips(open()));
    }

    @Test
    public void clearingAsksFirstAndEmptiesTheHistory() {
        SearchListActivity search = open();
        // With no history the clear icon only toasts. After one search the same icon asks for
        // confirmation, and "确定" empties both the store and the chips of the open screen.
        host.tap(clearIcon(search));
        assertTrue(host.toasts().contains("无搜索记录"));

        host.type("etSearch", "剑");
        searchKey();
        host.tap("取消");
        host.tap("取消");
        search = open();
        host.tap(clearIcon(search));
        assertTrue(host.shows("确认清空历史记录吗？"));
        host.tap("确定");
        assertEquals(Arrays.asList(), history());
        assertEquals(Arrays.asList(), chips(search));
    }

    private SearchListActivity open() {
        if (host.top() == null) {
            host.launch(MainActivity.class);
        }
        // Taps the main screen's search box, so a MainActivity must be on top or under the top.
        host.tap("搜索书名/作者");
        return host.top(SearchListActivity.class);
    }

    private void searchKey() {
        ((EditText) host.find("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    private static List<String> history() {
        List<String> out = new ArrayList<>();
        for (SearchHistory h : SearchHistoryManager.getInstance().getAllSearchHistory()) {
            out.add(h.getTitle());
        }
        return out;
    }

    private static List<String> chips(SearchListActivity search) {
        return texts(search.findViewById(R.id.flowLayout));
    }

    /** The clear icon of the recent-search title (the hot-search one is hidden). */
    private static View clearIcon(SearchListActivity search) {
        // Both section titles have an ivClear, but only the recent-search one is visible, so the
        // first visible icon is returned. It throws if that title row is not laid out.
        RecyclerView list = search.findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.ivClear);
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                return icon;
            }
        }
        throw new AssertionError("no clear icon");
    }
}
