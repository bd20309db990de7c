// Stand-in for the app's book server (stubs/server, JDK only); see stubs/server/README.md.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's book server (the Dev host http://dev-api.example/). It serves the
 * RetrofitService paths that the app's jobs call, in the client's envelope
 * {"code":1,"msg":...,"data":...}, over the data set in stubs/server/data and the state it keeps
 * while it runs. The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so requests
 * arrive in absolute form and are routed on the path alone.
 *
 * <p>Settings (system properties, read on each request): bookserver.data (data folder, default
 * stubs/server/data or data), bookserver.upgrade.version (offered version code, default 0 = no
 * update), bookserver.upgrade.force (1 = forced), bookserver.ad (reader ad switch, default 1),
 * bookserver.token.ttl (seconds a token lives before a 402 hands out a new one, default 7 days).
 */
public final class BookServer {
    static final String HOST = "http://dev-api.example/";

    /** One API path: reads the request, returns the envelope's data or throws {@link Api}. */
    interface Route {
        Object handle(Req r);
    }

    /** A reply with a code other than 1: 0 an error to show, 401/402 token, 403 login, -204 not enough. */
    static final class Api extends RuntimeException {
        final int code;
        final Object data;

        Api(int code, String msg) {
            this(code, msg, "");
        }

        Api(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** Query, form and multipart text fields in one map, file parts apart, and the token's user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        Store.User user;

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Store.User login() {
            if (user == null) throw new Api(403, "请先登录");
            return user;
        }
    }

    private static volatile BookServer current;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;

    private BookServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        BookRoutes.register(routes, store);
        UserRoutes.register(routes, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
    }

    /** Starts a server on the port (0 = a free one); the static accessors below act on it. */
    public static BookServer start(int port) throws IOException {
        BookServer s = new BookServer(port, dataDir());
        s.http.start();
        current = s;
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    public static void main(String[] args) throws IOException {
        BookServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }

    /** The last code "sent" by SMS to this phone (login, bind or unbind), or null. Also GET /debug/sms_code?mobile=. */
    public static String smsCode(String phone) {
        BookServer s = current;
        if (s == null) return null;
        synchronized (s.store) {
            return s.store.smsCodes.get(phone);
        }
    }

    /** The id of the newest order, or null. Orders stay unpaid: only {@link #markPaid} pays one. */
    public static String lastOrderId() {
        BookServer s = current;
        if (s == null) return null;
        synchronized (s.store) {
            String last = null;
            for (String id : s.store.orders.keySet()) last = id;
            return last;
        }
    }

    /** For a test only: marks an unpaid order paid and credits its goods to the buyer. */
    public static boolean markPaid(String orderId) {
        BookServer s = current;
        if (s == null) return false;
        synchronized (s.store) {
            return UserRoutes.pay(s.store, orderId);
        }
    }

    private static Path dataDir() {
        String dir = System.getProperty("bookserver.data");
        if (dir != null) return Paths.get(dir);
        Path p = Paths.get("stubs", "server", "data");
        return Files.isDirectory(p) ? p : Paths.get("data");
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestURI().getHost();
            Req r = read(ex);
            // Through the proxy only the Dev host is this server; other hosts' requests are not served.
            boolean ours = host == null || HOST.equals("http://" + host + "/");
            if (ours && serveFile(ex, path, r)) return;
            Route route = ours ? routes.get(path) : null;
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply;
            synchronized (store) {
                try {
                    r.user = session(r.str("token"));
                    reply = Store.obj("code", 1, "msg", "ok", "data", route.handle(r));
                } catch (Api a) {
                    reply = Store.obj("code", a.code, "msg", a.getMessage(), "data", a.data);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** No token: a guest. An unknown token: 401. A token past its time: 402 with a new one. */
    private Store.User session(String token) {
        if (token.isEmpty()) return null;
        Store.Session s = store.sessions.get(token);
        if (s == null) throw new Api(401, "登录已失效，请重新登录");
        long ttl = Long.getLong("bookserver.token.ttl", 7 * 24 * 3600L) * 1000;
        if (System.currentTimeMillis() - s.issued > ttl) {
            store.sessions.remove(token);
            throw new Api(402, "登录已过期", Store.obj("token", store.login(store.user(s.userId))));
        }
        return store.user(s.userId);
    }

    /** Covers and art (img/), the update apk (download/), uploaded files (uploads/), help and bridge pages, and the SMS debug path. */
    private boolean serveFile(HttpExchange ex, String path, Req r) throws IOException {
        if (path.startsWith("/img/") || path.startsWith("/download/")) {
            Path f = store.dir.resolve(path.substring(1)).normalize();
            if (!f.startsWith(store.dir) || !Files.isRegularFile(f)) return false;
            send(ex, 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", Files.readAllBytes(f));
            return true;
        }
        byte[] bytes;
        String type;
        synchronized (store) {
            if (path.startsWith("/uploads/")) {
                bytes = store.uploads.get(path.substring("/uploads/".length()));
                type = "application/octet-stream";
            } else if (path.equals("/debug/sms_code")) {
                String code = store.smsCodes.get(r.str("mobile"));
                bytes = Json.write(Store.obj("code", code == null ? 0 : 1, "msg", "ok", "data", code == null ? "" : code)).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else {
                String html = UserRoutes.html(store, path, r);
                bytes = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (bytes == null) return false;
        send(ex, 200, type, bytes);
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            body = out.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && m.find()) multipart(body, m.group(1), r);
        else form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename are files, the others text fields. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = text.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf(delim, start);
            if (next < 0) break;
            String part = text.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String field = name.find() ? name.group(1) : "";
                if (file.find()) r.files.add(new Upload(new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content));
                else r.p.put(field, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }
}
