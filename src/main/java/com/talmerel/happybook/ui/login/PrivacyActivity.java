/*
 * Shows the privacy policy, bundled as an HTML asset, in a WebView with JavaScript and DOM storage
 * turned on, and copies each page title the WebView reports into the title bar.
 */
package com.talmerel.happybook.ui.login;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityPrivacyBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.mvp.presenter.LoginPresenter;
import com.talmerel.happybook.ui.BaseActivity;

@Route(path = "/activity/login")
public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding, IPresenter> {

    @Override
    public IPresenter createPresenter2() {
        // onReadError returns null, so this screen gets no presenter from the base class.
        return onReadError();
    }

    @Override
    protected void initViews() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title reported by the loaded HTML page replaces the title bar text.
                baseBinding.titleBar.tvTitle.setText(title);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                baseBinding.titleBar.tvTitle.setText(title);
            }
        });
        binding.webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    public LoginPresenter onReadError() {
        return null;
    }
}
