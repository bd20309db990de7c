package com.talmerel.happybook.money;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.host.Host;
import com.vlibrary.util.SPUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.BookServer;

/**
 * Users for the money and task tests: the phone's user logged in as LoginPresenter leaves it
 * (login_token and user_info stored), and other people who sign up through the user's invite.
 */
public final class Users {
    private Users() {
    }

    /** Logs the phone's user in by SMS on the server and stores what the login code stores; returns the user id. */
    public static String login(Host host, String phone) {
        post(host, "send_sms", "", "mobile=" + phone);
        JSONObject login = post(host, "check_sms", "", "mobile=" + phone + "&code=" + BookServer.smsCode(phone));
        String token = login.getJSONObject("data").getString("token");
        SPUtils.getInstance(host.app()).putString("login_token", token);
        String user = post(host, "get_user_info", token, "").getString("data");
        JSON.parseObject(user, UserInfoBean.class).save2Local();
        // The bind-account prompt MainActivity shows after a first login was seen already.
        SPUtils.getInstance(host.app()).putBoolean("youshu_first_login_", true);
        return login.getJSONObject("data").getString("user_id");
    }

    /** Someone else signs up by WeChat through the invite of the given user. */
    public static void invitee(Host host, String inviterId, String openId) {
        post(host, "wechat_login", "", "open_id=" + openId + "&recommend_id=" + inviterId);
    }

    static JSONObject post(Host host, String path, String token, String form) {
        try {
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", host.server.port()));
            HttpURLConnection c = (HttpURLConnection) new URL("http://dev-api.example/" + path).openConnection(proxy);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write((form + "&token=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JSON.parseObject(in.next());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
