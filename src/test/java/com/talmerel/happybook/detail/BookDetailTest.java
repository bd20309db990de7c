/*
 * Opens a book's detail page through Reader.openBook and checks what it shows, the similar-books
 * swap, adding to the shelf, liking a comment and the share panel. A guest's add lands in the
 * local BookShelfManager, while a logged-in reader's goes to the server's /mybooks list and not to
 * the local shelf; the like is checked both on screen and in the server's comment list. similar()
 * takes the texts between two labels in the order Host.texts returns them, so it depends on the
 * page's layout order.
 */
package com.talmerel.happybook.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A book's detail page, opened from the store; a tall screen shows the whole page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BookDetailTest {
    @Rule
    public Host host = new Host();

    @Test
    public void guestSeesTheBookSwapsTheSimilarBooksAndShelvesItLocally() {
        Reader.openBook(host, "星河剑冢");
        assertTrue(host.shows("连载至第三章 青云宗试炼"));
        assertTrue(host.shows("开篇节奏很稳，剑冢这个设定有意思，追了！"));
        List<String> similar = similar();
        assertEquals(8, similar.size());
        // Eight texts, none repeated, so the swap cannot pass by showing duplicates.
        assertEquals(similar.size(), new HashSet<>(similar).size());
        host.tap("换一换");
        // The list after "换一换" must differ from the one before it.
        assertNotEquals(similar, similar());
        host.tap("加入书架");
        assertTrue(host.shows("已加入书架"));
        // "1" is this book's id.
        assertTrue(BookShelfManager.getInstance().isOnShelf("1"));
    }

    @Test
    public void readerShelvesTheBookOnTheServerAndLikesAComment() {
        Reader.login("13800138000");
        Reader.openBook(host, "星河剑冢");
        host.tap("加入书架");
        assertTrue(host.shows("已加入书架"));
        // The server's list holds the book, and the local shelf does not.
        assertTrue(Reader.post("/mybooks").contains("\"book_id\":\"1\""));
        assertFalse(BookShelfManager.getInstance().isOnShelf("1"));
        host.tap("tvLike");
        assertTrue(host.shows("129"));
        // The first comment in the server's list for book 1 must show the like and the new count.
        JSONObject top = JSON.parseObject(Reader.post("/getcomment", "book_id", "1")).getJSONArray("comment").getJSONObject(0);
        assertEquals(1, top.getIntValue("is_like"));
        assertEquals(129, top.getIntValue("like_num"));
    }

    @Test
    public void shareOffersThePlatformsAndReportsTheStandInsFailure() {
        Reader.openBook(host, "星河剑冢");
        // ivRight opens the share panel; each platform is reached by its shown label.
        host.tap("ivRight");
        assertTrue(host.shows("分享到"));
        host.tap("微信");
        assertTrue(host.toasts().contains("分享失败"));
        host.tap("ivRight");
        host.tap("QQ");
        assertTrue(host.toasts().contains("请先下载QQ客户端"));
    }

    /** The similar books' names and authors, between the swap row and the bottom bar. */
    private List<String> similar() {
        List<String> texts = host.texts();
        // subList's end is exclusive, so neither label is included; if "加入书架" is not shown, the
        // end is -1 and subList throws.
        return texts.subList(texts.indexOf("换一换") + 1, texts.indexOf("加入书架"));
    }
}
