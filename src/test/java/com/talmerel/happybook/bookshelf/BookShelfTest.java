/*
 * Drives the main screen through Host as a user would: adding books from the store tab, reading
 * the shelf's RecyclerView, and using its edit bar. The tests check that a guest's books go to the
 * local BookShelfManager while a logged-in user's go only to the server, that pins survive a tab
 * switch, that deleting everything leaves the empty view, and that a book with more chapters than
 * last recorded carries the update mark until it is opened. shelf, book and tapBook read only the
 * RecyclerView's attached children, so the tall qualifier keeps every row laid out, and book
 * depends on shelf's order matching child order.
 */
package com.talmerel.happybook.bookshelf;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.account.LoginTest;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.ui.home.BookDetailActivityNewCopy;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.views.TagView;
import com.vlibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The bookshelf tab: the server's shelf for a user, the local one for a guest, and its edit bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BookShelfTest {
    /**
     * Titles the store tab shows; host.tap matches shown text exactly first and then by
     * containment.
     */
    static final String A = "春深锁玉楼", B = "月下灵契";

    @Rule
    public Host host = new Host();

    /** Adds the book from its detail page in the store tab, as a reader would. */
    private void addFromStore(String title) {
        // The order matters: host.top throws unless the detail page is on top after the tap, and
        // returning to the shelf tab afterwards makes shelf() read the reloaded list.
        host.tap("书城");
        host.tap(title);
        host.top(BookDetailActivityNew.class);
        host.tap("加入书架");
        host.back();
        host.tap("书架");
    }

    /** Titles on the shelf, in order; an updated book carries a "+" after its title. */
    private List<String> shelf() {
        List<String> out = new ArrayList<>();
        // host.top throws unless MainActivity is on top, so every shelf read also asserts the main
        // screen.
        RecyclerView rv = host.top(MainActivity.class).findViewById(R.id.rvBook);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            TextView name = item.findViewById(R.id.tvName);
            // Rows without tvName, such as header or footer rows, are left out.
            if (name != null) {
                out.add(name.getText() + (item.findViewById(R.id.tvUpdate).isShown() ? "+" : ""));
            }
        }
        return out;
    }

    private View book(String title) {
        RecyclerView rv = host.top(MainActivity.class).findViewById(R.id.rvBook);
        // The form that is absent gives -1, so max picks the found one, e.g. shelf [B, A+] for A
        // gives max(-1, 1) = 1; with neither present the index is -1.
        return rv.getChildAt(Math.max(shelf().indexOf(title), shelf().indexOf(title + "+")));
    }

    private void tapBook(String title) {
        host.tap(book(title));
    }

    private void deleteAll() {
        host.tap("ivEdit");
        host.tap("tvSelectAll");
        // The count in the selection text must equal the rows read, e.g. two books give "已选择2本".
        assertTrue(host.shows("已选择" + shelf().size() + "本"));
        host.tap("tvDelete");
        host.tap("确认");
    }

    @Test
    public void guestShelfIsLocalOpensTheReaderAndDeletes() {
        host.launch(MainActivity.class);
        addFromStore(A);
        // A guest's shelf shows only the book just added, along with the login prompt.
        assertEquals(Arrays.asList(A), shelf());
        assertTrue(host.shows("请登录"));

        tapBook(A);
        host.top(ReadActivityRemake.class);
        host.back();
        host.top(MainActivity.class);

        deleteAll();
        assertTrue(host.shows("暂无数据"));
        // The local store is checked as well as the view, so deletion must remove the rows, not
        // just hide them.
        assertTrue(BookShelfManager.getInstance().getShelfBooks(1).isEmpty());
        // the older detail screen keeps a guest's book on the local shelf as well
        BookDetailActivityNewCopy.saveToShelf("3", "青云问道录", "", "", "");
        assertEquals(1, BookShelfManager.getInstance().getShelfBooks(1).size());
    }

    @Test
    public void userShelfComesFromTheServerPinsAndDeletes() {
        LoginTest.loginFromMyTab(host);
        // The reading time goes to the server before the shelf tab opens, so the header reads it
        // on load.
        Reader.post("/user_readtimes", "times", "12");
        host.tap("书架");
        assertTrue(host.shows("12分钟"));
        addFromStore(A);
        addFromStore(B);
        // The book added last comes first.
        assertEquals(Arrays.asList(B, A), shelf());
        // A logged-in user's books are not written to the local shelf.
        assertTrue(BookShelfManager.getInstance().getShelfBooks(1).isEmpty());
        // the 免费 tag's text reads over its fill
        TagView tag = book(A).findViewById(R.id.tvTag);
        assertEquals("免费", tag.getContentDescription());
        // Both paints are read from TagView's private fields; differing colours keep the tag's
        // text visible over its fill.
        assertNotEquals(((Paint) ReflectionHelpers.getField(tag, "bgPaint")).getColor(),
                ((Paint) ReflectionHelpers.getField(tag, "textPaint")).getColor());

        host.tap("ivEdit");
        book(A).performClick();
        // In edit mode the row is selected first, then tvUp pins it above B.
        host.tap("tvUp");
        assertEquals(Arrays.asList(A, B), shelf());
        // Leaving and reopening the tab reloads the shelf, so the pin has to have been kept, not
        // only drawn.
        host.tap("书城");
        host.tap("书架");
        assertEquals(Arrays.asList(A, B), shelf());
        host.tap("ivEdit");
        book(A).performClick();
        host.tap("取消置顶");
        assertEquals(Arrays.asList(B, A), shelf());

        deleteAll();
        // The delete finishes after a server round trip, so this waits up to Host's 20 seconds
        // rather than trusting one settle.
        host.waitFor("the server's empty shelf", () -> host.shows("暂无数据"));
        host.tap("书城");
        host.tap("书架");
        assertTrue(shelf().isEmpty());
    }

    @Test
    public void newChaptersMarkABookUntilItIsOpened() {
        LoginTest.loginFromMyTab(host);
        addFromStore(A);
        // The saved chapter data is kept per user, under a key that ends in the user's id.
        String key = "book_chapter" + UserInfoBean.loadUser().getId();
        String seen = SPUtils.getInstance(host.app()).getString(key);
        // The shelf last saw the book with one chapter fewer.
        SPUtils.getInstance(host.app()).putString(key, seen.replaceAll("\"chapte_num\":\"?(\\d+)\"?", "\"chapte_num\":\"1\""));
        host.tap("书城");
        host.tap("书架");
        // The reload compares against the rewritten count and shows tvUpdate, which shelf() reads
        // as "+".
        assertEquals(Arrays.asList(A + "+"), shelf());

        tapBook(A);
        host.top(ReadActivityRemake.class);
        host.back();
        host.tap("书城");
        host.tap("书架");
        // Opening the book in the reader clears its mark on the next reload.
        assertEquals(Arrays.asList(A), shelf());
    }
}
