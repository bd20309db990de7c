/*
 * Methods that a WebView page can call through JavaScript, each marked @JavascriptInterface. Most
 * open a screen: they read fields from the JSON text in msg, put them in Intent extras and start
 * the activity with the context given at construction. synActivityCharge instead forwards a URL
 * and a parameter map to the ChargeListener supplied by the host.
 */
package com.talmerel.happybook.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.ChargeActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.BindPhoneActivity;
import com.talmerel.happybook.ui.my.ChargeRecordActivity;

import java.util.HashMap;

import wendu.dsbridge.b;

public class JsBridgeApi {
    private Context context;
    private ChargeListener listener;

    public JsBridgeApi(Context context, ChargeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface ChargeListener {
        void onChargeRequested(String url, HashMap<String, String> params);
    }

    /**
     * msg is ignored; the empty string is the synchronous reply returned to the page.
     */
    @JavascriptInterface
    public String synLogin(Object msg) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", 0);
        context.startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public String synCharge(Object msg) {
        // msg must be JSON text, so {"voucher_id":"v1"} opens the charge screen with extra
        // "ticket_id" = "v1"; text that is not JSON makes parseObject throw.
        String voucherId = JSON.parseObject(msg.toString()).getString("voucher_id");
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", voucherId);
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public String synOpenBook(Object msg) {
        // The page's "book_id" is passed on under the extra name "id".
        String id = JSON.parseObject(msg.toString()).getString("book_id");
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Intent intent = new Intent(context, BookDetailActivityNew.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public String synOpenVip(Object msg) {
        Bundle bundle = new Bundle();
        // Always asks for the "year" option; msg is not read.
        bundle.putString("value", "year");
        Intent intent = new Intent(context, VIPChargeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public void synCurrencyDetail(Object msg) {
        Intent intent = new Intent(context, ChargeRecordActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void synBindPhone(Object msg) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void testAsyn(Object msg, b<String> handler) {
        // For example, msg "hi" becomes "hi [ asyn call]" and is passed to handler.
        handler.a(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public void synActivityCharge(Object msg) {
        // Expects {"url": ..., "param": {...}}; param is turned into a HashMap through its JSON
        // string, and with no listener nothing is forwarded. Calls made this way run on a WebView
        // thread rather than the main thread.
        JSONObject data = JSON.parseObject(msg.toString());
        String url = data.getString("url");
        JSONObject paramJo = data.getJSONObject("param");
        if (listener != null) {
            listener.onChargeRequested(url, FastJSONParser.getMapFromJson(paramJo.toJSONString()));
        }
    }
}
