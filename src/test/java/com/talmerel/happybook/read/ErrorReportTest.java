/*
 * Opens a chapter, goes through the reader's menu to the error report, and fills in two kinds, a
 * text and a picked photo. It then checks the report the server stored. The photo is a real
 * temporary file handed back as a picker result. reports() reads the server's stored list by
 * reflection, so the assertions see what arrived rather than what the screen showed.
 */
package com.talmerel.happybook.read;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.read.ErrorReportActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error report on a chapter, from the reader's menu. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    @Rule
    public Host host = new Host();

    @Test
    public void reportWithKindsTextAndAPhotoReachesTheServer() throws Exception {
        shadowOf(host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Reader.openBook(host, "春深锁玉楼");
        host.tap("开始阅读");
        View page = host.find("pageWidget");
        // A tap at the page centre shows the reader's bars, where the more button sits.
        Reader.tapPage(host, page.getWidth() / 2f, page.getHeight() / 2f);
        host.tap("ivMore");
        host.tap("我要报错");
        ErrorReportActivity report = host.top(ErrorReportActivity.class);
        host.tap("乱码错别字");
        // A kind alone is not a report: the button waits for text or a photo.
        assertFalse(host.find("commitButton").isEnabled());
        // With both kinds chosen, the server receives their codes joined by a comma.
        host.tap("排版混乱");
        host.type("contentEdit", "第一段有错字");
        host.tap("photo");
        // A real file is written so the app can read it through a file Uri; its bytes are fetched
        // back from the server's photo URL at the end.
        File photo = File.createTempFile("shot", ".jpg");
        Files.write(photo.toPath(), "photo-bytes".getBytes(StandardCharsets.UTF_8));
        shadowOf(report).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        host.settle();
        assertTrue(host.find("commitButton").isEnabled());
        host.tap("commitButton");
        assertTrue(host.toasts().contains("感谢您的反馈"));
        host.top(ReadActivityRemake.class);
        // The first stored report must carry the book and chapter ids, both kinds, the text and
        // exactly one photo whose stored URL serves the original bytes.
        Map<?, ?> sent = reports().get(0);
        assertEquals("5", sent.get("book_id"));
        assertEquals("501", sent.get("chapte_id"));
        assertEquals("2,4", sent.get("type"));
        assertEquals("第一段有错字", sent.get("content"));
        assertEquals(1, ((List<?>) sent.get("photos")).size());
        assertEquals("photo-bytes", Reader.get(String.valueOf(((List<?>) sent.get("photos")).get(0))));
    }

    /** The reports the stand-in server keeps. */
    private List<Map<?, ?>> reports() {
        // Reads host.server's private store and then its reports list by reflection, so the test
        // depends on those two field names.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(host.server, "store"), "reports");
    }
}
