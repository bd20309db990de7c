/*
 * Stands in for the SDK's two remote hosts with one local HTTP server: it serves a fixed apk body
 * on GET and records the "list" array of each log POST. The constructor builds the apk bytes,
 * binds an ephemeral port and points the JVM's http proxy properties at it, so an http URL with
 * any host reaches these path-matched contexts. Handlers run on the server's thread while tests
 * read logPosts and logRequests from their own thread. Tests can switch the log host to failing
 * with failLogPosts, and close must run to clear the proxy properties.
 */
package com.baidu.soleagencysdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's two hosts on this machine: GET of the store app's apk, POST of the action logs.
 * The SDK's http URLs reach it through Java's http.proxyHost/http.proxyPort, set while it runs.
 */
public class LocalSoleAgencyServer implements AutoCloseable {

    public static final String APK_PATH = "/appsearch_AndroidPhone_1012490l.apk";
    public static final String LOG_PATH = "/appthird/recalldata";

    /**
     * 153600 bytes, filled in the constructor with a pattern fixed by index, so a test can compare
     * the file it gets byte for byte with this array.
     */
    public final byte[] apk = new byte[150 * 1024];
    private final List<JSONArray> logPosts = new ArrayList<>();
    private final HttpServer server;
    /**
     * Written by the test thread and read by the handler thread, hence volatile.
     */
    private volatile boolean failLogPosts;
    private final AtomicInteger logRequests = new AtomicInteger();

    public LocalSoleAgencyServer() throws IOException {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port; the chosen one is read back below for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(APK_PATH, this::serveApk);
        server.createContext(LOG_PATH, this::takeLogs);
        server.start();
        // The proxy properties apply to the whole JVM until close clears them.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Makes the log host answer 500 from now on. */
    public void failLogPosts() {
        failLogPosts = true;
    }

    /** The number of requests to the log host, failed ones too. */
    public int logRequests() {
        return logRequests.get();
    }

    /** The "list" of each log post taken, in order. */
    public synchronized List<JSONArray> logPosts() {
        return new ArrayList<>(logPosts);
    }

    private void serveApk(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        reply(exchange, 200, apk);
    }

    /**
     * Counts every request first, so logRequests includes those answered 500 or 405.
     */
    private void takeLogs(HttpExchange exchange) throws IOException {
        logRequests.incrementAndGet();
        // A failing host answers 500 even to a non-POST; otherwise a wrong method gets 405.
        if (!"POST".equals(exchange.getRequestMethod()) || failLogPosts) {
            reply(exchange, failLogPosts ? 500 : 405, new byte[0]);
            return;
        }
        try {
            JSONArray list = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "utf-8"))
                    .getJSONArray("list");
            synchronized (this) {
                logPosts.add(list);
            }
            JSONObject answer = new JSONObject().put("error_no", 0).put("err_msg", "")
                    .put("result", new JSONObject().put("num", list.length()));
            reply(exchange, 200, answer.toString().getBytes("utf-8"));
        } catch (Exception e) {
            JSONObject answer = new JSONObject();
            // put declares a checked JSONException, which has to be caught here.
            try {
                answer.put("error_no", 1).put("err_msg", "bad request: " + e.getMessage());
            } catch (Exception ignored) {
            }
            reply(exchange, 200, answer.toString().getBytes("utf-8"));
        }
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown
        // length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        // Closing the response stream ends the exchange, so this also runs for an empty body.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        // Cleared before the stop, so later connections in this JVM go direct again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
