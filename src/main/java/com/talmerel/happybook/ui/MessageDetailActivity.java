/*
 * Shows one announcement by reading its id from the launching intent, fetching its details through
 * RetrofitService and filling the title, source, time and an HTML body shown in a WebView.
 * initViews first sets the title bar, then issues the request in onReadDone, then applies WebView
 * settings in onReadError. The response callback writes straight into the bound views. Its
 * subscription goes to addDisposable so the base activity keeps it with the screen's other work.
 */
package com.talmerel.happybook.ui;

import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityMessageDetailBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;

import io.reactivex.disposables.Disposable;

public class MessageDetailActivity extends BaseActivity<ActivityMessageDetailBinding, IPresenter> {

    /**
     * Filled from the "id" intent extra in initViews; if the extra is absent it is null and is
     * passed to getMessageInfo unchanged.
     */
    private String messageId;

    @Override
    public IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {
        showContent();
        // Has to run before onReadDone, which reads messageId when it builds the request.
        messageId = getIntent().getStringExtra("id");
        baseBinding.titleBar.tvTitle.setText("公告消息");
        onReadDone();
        onReadError();
    }

    private void onReadError() {
        // JavaScript, automatic window opening, overview mode and single-column layout let the
        // server's HTML run scripts and fit the screen width.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void onReadDone() {
        //加载公告详情
        RetrofitService.getInstance().getMessageInfo(messageId)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The response data is parsed as a single JSON object; each field is then
                        // read by key.
                        JSONObject object = JSON.parseObject(data);

                        String title = object.getString("title");
                        String content = object.getString("content");
                        String source = object.getString("source");
                        String img = object.getString("img");
                        String time = object.getString("created_at");

                        binding.tvTitle.setText(title);
                        binding.tvSource.setText("来自：" + source);
                        binding.tvTime.setText(time);
                        // The content string is loaded as UTF-8 HTML with no base URL, so relative
                        // links inside it have nothing to resolve against.
                        binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
