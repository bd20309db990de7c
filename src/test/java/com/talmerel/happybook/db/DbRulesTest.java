/*
 * Calls BookShelfManager, BookMarkManager and SearchHistoryManager directly, with no screen, on
 * the database the Host rule's app opens; Host.after clears their static instances so the next
 * test gets new ones. The tests pin down the rules the screens rely on: one shelf row per book id
 * with the latest write first, one recent-read row per book and chapter, bookmark lookups and
 * deletes over an inclusive offset range, and a search history that keeps each keyword once, most
 * recent first.
 */
package com.talmerel.happybook.db;

import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.bean.SearchHistory;
import com.talmerel.happybook.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The storage rules of the db managers over App's "notes-db", as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class DbRulesTest {
    @Rule
    public Host host = new Host();

    @Test
    public void shelfKeepsOneRowPerBookNewestFirst() {
        BookShelfManager shelf = BookShelfManager.getInstance();
        // Book "1" is written twice; the second write replaces its row and moves it ahead of "2",
        // giving ["1" at 第二章, "2"].
        shelf.addToShelf(book("1", "第一章"));
        shelf.addToShelf(book("2", "第一章"));
        shelf.addToShelf(book("1", "第二章"));
        List<BookShellBean> books = shelf.getShelfBooks(0);
        assertEquals(2, books.size());
        assertEquals("1", books.get(0).getBook_id());
        assertEquals("第二章", books.get(0).getChaptername());
        // Removal takes a list of ids and leaves other books in place.
        shelf.removeFromShelf(Arrays.asList("1"));
        assertFalse(shelf.isOnShelf("1"));
        assertTrue(shelf.isOnShelf("2"));
    }

    @Test
    public void recentReadIsOverwrittenPerBookAndChapter() {
        BookShelfManager shelf = BookShelfManager.getInstance();
        shelf.saveRecentBook("1", "101", "星河剑冢", "第一章", "北岭孤舟", "", 1000L);
        // The same book and chapter saved again overwrites the row, so the time becomes 2000;
        // chapter 102 adds a second row, giving two.
        shelf.saveRecentBook("1", "101", "星河剑冢", "第一章", "北岭孤舟", "", 2000L);
        shelf.saveRecentBook("1", "102", "星河剑冢", "第二章", "北岭孤舟", "", 3000L);
        assertEquals(2, shelf.getAllRecentBooks().size());
        assertEquals(2000L, shelf.getRecentBook("1", "101").getTimeMills());
        assertTrue(shelf.hasRecentBook("1", "102"));
        // Lookup needs both ids to match; the same chapter id under book "2" is not found.
        assertFalse(shelf.hasRecentBook("2", "101"));
        shelf.clearRecentBooks();
        assertTrue(shelf.getAllRecentBooks().isEmpty());
    }

    @Test
    public void bookmarksAreFoundAndDeletedByChapterAndOffsetRange() {
        BookMarkManager marks = BookMarkManager.getInstance();
        marks.saveBookMark(new BookMarkBean(null, "1", "101", 100, "第一章", "星河剑冢", "a", 0, new Date()));
        marks.saveBookMark(new BookMarkBean(null, "1", "101", 300, "第一章", "星河剑冢", "b", 0, new Date()));
        marks.saveBookMark(new BookMarkBean(null, "1", "102", 100, "第二章", "星河剑冢", "c", 0, new Date()));
        // The range is inclusive at both ends: offset 100 is found in [100, 100].
        assertTrue(marks.hasBookMark("1", "101", 100, 100));
        // Offsets 100 and 300 lie outside [101, 299], so nothing matches.
        assertFalse(marks.hasBookMark("1", "101", 101, 299));
        assertFalse(marks.hasBookMark("2", "101", 0, 1000));
        // Only "a", at 100, is in [0, 200] of chapter 101; "b" at 300 and "c" in chapter 102 stay.
        marks.deleteInRange("1", "101", 0, 200);
        List<String> left = new ArrayList<>();
        for (BookMarkBean b : marks.getBookMarks("1")) {
            left.add(b.getContent());
        }
        // The expected order puts "c", saved last, before "b".
        assertEquals(Arrays.asList("c", "b"), left);
    }

    @Test
    public void searchHistoryListsTheLastTenOncePerKeyword() {
        SearchHistoryManager history = SearchHistoryManager.getInstance();
        for (int i = 1; i <= 12; i++) {
            history.saveSearch("k" + i);
        }
        // k12 is saved again; it must keep one row and move to the front.
        history.saveSearch("k12");
        List<SearchHistory> recent = history.getRecentSearches(10);
        assertEquals(10, recent.size());
        assertEquals("k12", recent.get(0).getTitle());
        // Ten newest: k12, k11 down to k3; k1 and k2 fall outside the limit.
        assertEquals("k3", recent.get(9).getTitle());
        history.clearSearchHistory();
        assertTrue(history.getRecentSearches(10).isEmpty());
    }

    /**
     * Only id, name and chapter name are set; the name is derived from the id, e.g. "书1".
     */
    private static BookShellBean book(String id, String chapter) {
        BookShellBean b = new BookShellBean();
        b.setBook_id(id);
        b.setBook_name("书" + id);
        b.setChaptername(chapter);
        return b;
    }
}
