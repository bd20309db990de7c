/*
 * Tests the SDK's action log queue against the local log server: logs stay in the SDK's file until
 * the network is Wi-Fi, go out in posts of at most twenty, and stay queued when a post fails. Each
 * test resets the SDK, gives it the application context and starts a fresh server that is closed
 * afterwards.
 */
package com.baidu.soleagencysdk.actionlog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.soleagencysdk.LocalSoleAgencyServer;
import com.baidu.soleagencysdk.TestHost;
import com.baidu.soleagencysdk.util.ApplicationUtil;

import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionLogTest {

    private LocalSoleAgencyServer server;

    @Before
    public void setUp() throws Exception {
        // Reset comes first, so the SDK's file paths and flags start clear before the context is
        // set.
        TestHost.reset();
        ApplicationUtil.setupApplicationContextByAnyContext(TestHost.context());
        server = new LocalSoleAgencyServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static int queued() {
        JSONArray logs = TestHost.queuedLogs();
        // -1 while the file is mid-write, so an await on 0 keeps polling.
        return logs == null ? -1 : logs.length();
    }

    @Test
    public void withoutWifi_logsStayInTheFile_thenGoOutInBatchesOfTwenty() throws Exception {
        TestHost.setWifi(false);
        for (int i = 0; i < 25; i++) {
            ActionLog.submitLog(3000 + i, "tag" + i);
        }
        assertEquals(25, queued());
        assertEquals(0, server.logPosts().size());

        TestHost.setWifi(true);
        // The first submit on Wi-Fi sends all 26 queued logs: ids 3000 to 3019 in the first post,
        // 3020 to 3025 in the second, where 3025 sits at index 5.
        ActionLog.submitLog(3025);
        TestHost.await(() -> queued() == 0 && !TestHost.logSending());

        List<JSONArray> posts = server.logPosts();
        assertEquals(2, posts.size());
        assertEquals(20, posts.get(0).length());
        assertEquals(6, posts.get(1).length());
        assertEquals("3000", posts.get(0).getJSONObject(0).getString("actionID"));
        assertEquals("tag0", posts.get(0).getJSONObject(0).getString("actionTag"));
        assertEquals("3020", posts.get(1).getJSONObject(0).getString("actionID"));
        assertEquals("3025", posts.get(1).getJSONObject(5).getString("actionID"));
    }

    @Test
    public void failedPost_keepsTheLogs_andWaitsForTheNextLog() throws Exception {
        TestHost.setWifi(true);
        server.failLogPosts();
        // Two submits lead to two requests in total, both answered 500, and each log stays in the
        // file.
        ActionLog.submitLog(2010);
        TestHost.await(() -> !TestHost.logSending());
        assertEquals(1, queued());

        ActionLog.submitLog(2011);
        TestHost.await(() -> !TestHost.logSending());
        assertEquals(2, queued());
        assertEquals(2, server.logRequests());
    }
}
