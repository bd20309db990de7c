/*
 * Shows a web page in a WebView, with the page's own title in the title bar. initViews first
 * applies an optional "color" extra to the title bar, then reads the "url" and "host" extras, and
 * loads the url with login and device parameters appended and "host" sent as the Referer header.
 * Later navigations stay in the same WebView with that header, except WeChat pay links, which are
 * passed to the system before the screen closes. Downloads are opened through ACTION_VIEW instead
 * of being saved here.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityWebBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.util.ChannelUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebLinkActivity extends BaseActivity<ActivityWebBinding, IPresenter> {

    private String url;
    private String referer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        onReadDone();
        onReadError();
        showContent();
    }

    private void onReadError() {
        // The "url" extra must be present, because appendAuthParams wraps it in a StringBuffer.
        url = this.getIntent().getStringExtra("url");

        referer = this.getIntent().getStringExtra("host");

        WebSettings settings = binding.webView.getSettings();
        // The same header map is reused for the first load and for every later navigation, so the
        // Referer is sent on each page load when "host" is set.
        final Map<String, String> headers = new HashMap<>();
        if(!StringUtils.isEmpty(referer)){
            headers.put("Referer", referer);
        }
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        // Pages start at 50% zoom, together with the overview and wide-viewport settings above.
        binding.webView.setInitialScale(50);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "url" here is the navigation target, not the field, and pay links leave the
                // WebView entirely.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                } else {
                    // Later pages are loaded with the headers but without the auth parameters that
                    // appendAuthParams adds to the first url.
                    view.loadUrl(url, headers);
                }
                // Returning true in both branches stops the WebView from also loading the url on
                // its own.
                return true;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                baseBinding.titleBar.tvTitle.setText(title);
            }
        });
        binding.webView.loadUrl(appendAuthParams(url), headers);
        binding.webView.setDownloadListener(new DownloadStartListener());
    }

    /**
     * 拼接参数
     */
    private String appendAuthParams(String s) {
        // Builds the result as the url, then "?" or "&", then key=value pairs each followed by
        // "&". Example: a url without "?" gives url?app_type=7&...&, with pairs in HashMap order
        // and a trailing "&".
        StringBuffer stringBuffer = new StringBuffer(s);
        String token = SPUtils.getInstance(App.getInstance()).getString("login_token");
        if (!s.contains("?")) {
            stringBuffer.append("?");
        } else {
            stringBuffer.append("&");
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("device_id", DeviceUtils.getIMEI(App.getInstance()));
        params.put("app_type", "7");
        params.put("version", AppUtils.getAppVersionName(App.getInstance()));
        params.put("market_name", ChannelUtils.getChannel(App.getInstance()));
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            stringBuffer.append(key + "=");
            // An empty or null value still writes its key, as "key=&", so all five keys always
            // appear.
            if (StringUtils.isEmpty(params.get(key))) {
                stringBuffer.append("&");
                continue;
            }
            String value = params.get(key);
            try {
                // UTF-8 is a charset every Java platform supports, so the catch below does not run
                // in practice.
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringBuffer.append(value + "&");
        }
        return stringBuffer.toString();
    }

    private void onReadDone() {
        // A color of 0, the default when the extra is absent, keeps the title bar's normal look.
        int color = getIntent().getIntExtra("color", 0);
        baseBinding.titleBar.rightView.setVisibility(View.GONE);
        if (color != 0) {
            baseBinding.titleBar.getRoot().setBackgroundColor(color);
            baseBinding.titleBar.ivBack.setImageResource(R.mipmap.icon_back_white);
            baseBinding.titleBar.tvTitle.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly instead of going back through the WebView's page
        // history.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The child views are removed and the WebView is destroyed before super.onDestroy() runs.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        binding.webView.setVisibility(View.GONE);
        super.onDestroy();
    }

    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(final String dlurl, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {

            // The download URL is handed to whatever app handles ACTION_VIEW for it, often a
            // browser.
            Uri uri = Uri.parse(dlurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }
}
