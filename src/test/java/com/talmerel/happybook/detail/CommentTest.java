/*
 * Goes from a book's detail page through "写评论" to CommentActivity, and from there to
 * CommentChildActivity by tapping a commenter's name. The tests check that empty and one-character
 * posts are refused with a toast while the count stays the same, that a logged-in reader's post
 * appears in both the comment list and the detail page with the count raised, and that the reply
 * screen shows the comment above its empty view, takes a like and shows a new reply. llPost opens
 * the input box each time, before text is typed into etContent.
 */
package com.talmerel.happybook.detail;

import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.CommentActivity;
import com.talmerel.happybook.ui.home.CommentChildActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A book's comments and their replies, reached from its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommentTest {
    @Rule
    public Host host = new Host();

    @Test
    public void aCommentTooShortIsRefusedWithTheBoxsOwnMessages() {
        Reader.openBook(host, "星河剑冢");
        host.tap("写评论");
        host.top(CommentActivity.class);
        assertTrue(host.shows("共2条书评"));
        host.tap("llPost");
        // Posting an empty box is refused before any request.
        host.tap("tvPost");
        assertTrue(host.toasts().contains("内容不能为空"));
        host.tap("llPost");
        host.type("etContent", "好");
        host.tap("tvPost");
        // A single character falls under the length rule, which has its own message.
        assertTrue(host.toasts().contains("请输入大于2个字符的评论"));
        // Neither refusal changed the count.
        assertTrue(host.shows("共2条书评"));
    }

    @Test
    public void readerPostsACommentThatTheDetailPageThenShows() {
        Reader.login("13800138000");
        Reader.openBook(host, "星河剑冢");
        host.tap("写评论");
        host.tap("llPost");
        host.type("etContent", "剑意写得真好");
        host.tap("tvPost");
        assertTrue(host.toasts().contains("发表成功"));
        // The count goes from 2 to 3 and the new text is listed.
        assertTrue(host.shows("共3条书评"));
        assertTrue(host.shows("剑意写得真好"));
        host.back();
        host.top(BookDetailActivityNew.class);
        // After back, the detail page shows the raised count and the new comment as well.
        assertTrue(host.shows("3条评论"));
        assertTrue(host.shows("剑意写得真好"));
    }

    @Test
    public void readerRepliesToACommentAndLikesIt() {
        Reader.login("13800138000");
        Reader.openBook(host, "星河剑冢");
        host.tap("写评论");
        // a comment with no replies still shows itself and its like button above the empty view
        host.tap("一杯清茶");
        host.top(CommentChildActivity.class);
        List<String> shown = host.texts();
        int text = shown.indexOf("测灵石那段看得热血沸腾，作者快更新！");
        // The index must exist and come before the empty view's text; the message carries the
        // screen's texts if it fails.
        assertTrue(shown.toString(), text >= 0 && text < shown.indexOf("暂无数据"));
        assertNotNull(host.find("tvLike"));
        host.back();
        host.tap("夜雨听风");
        host.top(CommentChildActivity.class);
        assertTrue(host.shows("同感，剑里的老头太有味道了。"));
        host.tap("tvLike");
        // The like raises the count to 129 on screen.
        assertTrue(host.shows("129"));
        host.tap("llPost");
        host.type("etContent", "老头是关键人物");
        host.tap("tvPost");
        // The reply is listed under the comment after posting.
        assertTrue(host.shows("老头是关键人物"));
    }
}
