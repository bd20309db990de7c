package com.talmerel.happybook.read;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.vlibrary.util.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.BookServer;

/**
 * Test helper: a reader's account on the stand-in server, as the SMS login stores it (the token
 * under "login_token", the profile under "user_info"), and the server's answers read as the app's
 * own requests would get them.
 */
public final class Reader {
    private Reader() {
    }

    /** Opens the store and taps the book, as a reader would; a logged-in reader first skips the bind offer. */
    public static BookDetailActivityNew openBook(Host host, String name) {
        host.launch(MainActivity.class);
        if (UserInfoBean.loadUser() != null && host.shows("跳过")) {
            host.tap("跳过");
        }
        host.tap(name);
        return host.top(BookDetailActivityNew.class);
    }

    /** A finger's tap on the reader's page at this point. */
    public static void tapPage(Host host, float x, float y) {
        host.touch(host.find("pageWidget"), x, y);
    }

    /** Logs in by SMS code and keeps what LoginPresenter keeps. */
    public static void login(String phone) {
        post("/send_sms", "mobile", phone, "type", "1");
        JSONObject login = JSON.parseObject(post("/check_sms", "mobile", phone, "code", BookServer.smsCode(phone)));
        SPUtils.getInstance(App.getInstance()).putString("login_token", login.getString("token"));
        SPUtils.getInstance(App.getInstance()).putString("user_info", post("/get_user_info"));
    }

    /** Posts a form to the Dev host, with the stored token as the app sends it; returns "data". */
    public static String post(String path, String... keysAndValues) {
        StringBuilder form = new StringBuilder();
        String token = SPUtils.getInstance(App.getInstance()).getString("login_token");
        if (token != null && !token.isEmpty()) {
            form.append("token=").append(token);
        }
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(form.length() > 0 ? "&" : "").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://dev-api.example" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject reply = JSON.parseObject(read(c));
            if (reply.getIntValue("code") != 1) {
                throw new AssertionError(path + " answered " + reply);
            }
            return reply.getString("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The body of a file the server serves, such as an upload. */
    public static String get(String url) {
        try {
            return read((HttpURLConnection) new URL(url).openConnection());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
