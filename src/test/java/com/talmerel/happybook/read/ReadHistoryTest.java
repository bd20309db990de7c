/*
 * Reads one chapter without shelving the book, then opens the history from the shelf, once as a
 * guest and once after a server login. A guest's rows come from BookShelfManager's recent books on
 * the phone. For a logged-in reader the test checks the server's read_history before and after
 * clearing.
 */
package com.talmerel.happybook.read;

import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.ui.read.ReadHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reading history, opened from the shelf: the local one for a guest, the server's for a reader. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {
    @Rule
    public Host host = new Host();

    @Test
    public void guestHistoryIsKeptOnThePhoneAndCleared() {
        readAndOpenHistory();
        assertTrue(host.shows("第一章 绣坊来客"));
        host.tap("春深锁玉楼");
        host.top(ReadActivityRemake.class);
        host.back();
        // Declining the shelve prompt keeps the book off the shelf, so it appears only in the
        // history.
        host.tap("下次吧");
        clear();
        assertTrue(host.toasts().contains("清空成功~"));
        assertFalse(host.shows("春深锁玉楼"));
        assertTrue(BookShelfManager.getInstance().getAllRecentBooks().isEmpty());
        // A second clear on an empty list gives a different toast and clears nothing.
        clear();
        assertTrue(host.toasts().contains("没有阅读记录哦~"));
    }

    @Test
    public void readerHistoryComesFromTheServerAndIsClearedThere() {
        Reader.login("13800138000");
        readAndOpenHistory();
        assertTrue(Reader.post("/read_history").contains("\"book_id\":\"5\""));
        clear();
        assertFalse(host.shows("春深锁玉楼"));
        // After clearing, the server answers with an empty JSON array.
        assertEquals("[]", Reader.post("/read_history"));
    }

    /** Reads the first chapter of a book, leaves without shelving it, then opens the history from the shelf. */
    private void readAndOpenHistory() {
        Reader.openBook(host, "春深锁玉楼");
        host.tap("开始阅读");
        // Leaving the reader asks to shelve the book; declining it and then leaving the detail
        // page returns to the main screen with the shelf tab.
        host.back();
        host.tap("下次吧");
        host.back();
        host.tap("书架");
        host.tap("ivHistory");
        host.top(ReadHistoryActivity.class);
        assertTrue(host.shows("春深锁玉楼"));
    }

    private void clear() {
        host.tap("清空");
        host.tap("确定");
    }
}
