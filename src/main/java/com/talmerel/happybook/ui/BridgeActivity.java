/*
 * Hosts the web page named by the "url" intent extra and lets it start payments. Before loading,
 * the URL gets the login token, device id, app type, version and channel appended. The page is
 * reloaded whenever event 100 is posted on SubjectEvent. This activity is handed to JsBridgeApi as
 * its ChargeListener. onChargeRequested asks the server for an order, then either hands it to the
 * WeChat SDK or runs Alipay on a worker thread whose result returns through PayResultHandler.
 * WeChat wap pay links and downloads are passed to other apps through ACTION_VIEW.
 */
package com.talmerel.happybook.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityBridgeBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.PayResult;
import com.talmerel.happybook.event.SubjectEvent;
import com.talmerel.happybook.http.HttpResult;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserverWithFullData;
import com.talmerel.happybook.jsbridge.JsBridgeApi;
import com.talmerel.happybook.util.ChannelUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BridgeActivity extends BaseActivity<ActivityBridgeBinding,IPresenter> implements JsBridgeApi.ChargeListener {

    // 支付
    IWXAPI wxApi;
    /**
     * Tags the Alipay result message so handleMessage can pick it out.
     */
    private static final int PAY_MESSAGE_WHAT = 99;

    /**
     * Created in initViews on the main thread, so messages the pay thread sends to it are handled
     * on the main thread.
     */
    PayResultHandler payHandler;

    @Override
    protected void initViews() {
        // wxApi and payHandler are created before loadPage because onChargeRequested uses both
        // once the page can call it.
        showContent();
        subscribeRefreshEvent();
        setupWebView();
        setupHeader();

        initWxApi();
        initPayHandler();

        loadPage();
    }

    private void initPayHandler() {
        payHandler = new PayResultHandler(this);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @SuppressLint("CheckResult")
    private void subscribeRefreshEvent() {

        // Each event with id 100 reloads the page with a freshly built URL, so a changed token is
        // picked up. onDestroy calls unRegist(100) for the same id.
        SubjectEvent.getInstance().registEvent(100)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        loadPage();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setupHeader() {
        Intent intent = getIntent();
        // show_head defaults to false. With false, the toolbar root is hidden, so
        // hideBarWhenHidden collapses the bar after initViews and the page's own backButton stays.
        // With true, the toolbar shows and the page's backButton is hidden, leaving one back
        // control.
        boolean show_head = intent.getBooleanExtra("show_head", false);
        if (!show_head) {
            baseBinding.toolbar.getRoot().setVisibility(View.GONE);
        } else {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    private void setupWebView() {
        binding.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Exposes a JsBridgeApi object to the page's scripts with a null namespace, with this
        // activity as its ChargeListener.
        binding.webView.addJavascriptObject(new JsBridgeApi(this, this), null);


        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title replaces the toolbar text. A null title is ignored.
                if (title != null) {
                    baseBinding.toolbar.titleText.setText(title);
                }
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            // 微信支付
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 支付
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }


        });

        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app. The download URL is opened by an external
                // browsable handler.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadPage() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing or empty url closes the screen. The same check runs on every reload.
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }
        binding.webView.loadUrl(buildUrl(url));
    }

    private String buildUrl(String url) {

        StringBuffer stringBuffer = new StringBuffer(url);

        SPUtils spUtils = SPUtils.getInstance(App.getContext());

        String token = spUtils.getString("login_token");

        // Parameters start with "?" when the URL has none yet, and with "&" otherwise. Every pair
        // is followed by "&", so the result ends with one. Example: "page" with token "a b" gives
        // "page?token=a+b&...&", with keys in HashMap order, which is not fixed.
        if (!url.contains("?")) {
            stringBuffer.append("?");
        }else {
            stringBuffer.append("&");
        }

        Map<String, String> map = new HashMap<>();

        map.put("token", token);
        map.put("device_id", DeviceUtils.getIMEI(App.getContext()));
        map.put("app_type", "7");
        map.put("version", AppUtils.getAppVersionName(App.getContext()));
        map.put("market_name", ChannelUtils.getChannel(App.getContext()));


        Set<String> keys = map.keySet();
        for (String key : keys) {
            stringBuffer.append(key + "=");
            // A null or empty value is sent as a bare "key=" so the key still appears.
            if (StringUtils.isEmpty(map.get(key))) {
                stringBuffer.append("&");
                continue;
            }
            String value = map.get(key);
            try {
                // Values are percent-encoded as UTF-8, which every Java platform supports. If the
                // exception were thrown, the raw value would be appended.
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringBuffer.append(value + "&");
        }

        return stringBuffer.toString();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy() because BaseActivity unbinds and nulls
        // binding there.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        binding.webView.setVisibility(View.GONE);
        SubjectEvent.getInstance().unRegist(100);
        super.onDestroy();
    }

    @Override
    public void onChargeRequested(String rechargeId, HashMap<String, String> params) {

        RetrofitService.getInstance()
                .jsCharge(rechargeId, params)
                .subscribe(new HttpObserverWithFullData() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(HttpResult<String> response) {

                        // The response's data string is parsed as JSON. A "param" object means a
                        // WeChat order; otherwise a "data" object carrying orderString means an
                        // Alipay order. With neither, nothing happens.
                        JSONObject jo = JSONObject.parseObject(response.getData());

                        if (jo.getJSONObject("param") != null) {
                            JSONObject param = jo.getJSONObject("param");
                            PayReq request = new PayReq();
                            request.appId = param.getString("appid");
                            request.partnerId = param.getString("partnerid");
                            request.prepayId = param.getString("prepayid");
                            // packageValue is the fixed "Sign=WXPay" and extData carries the
                            // server message. sendReq passes the request to the WeChat app.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = param.getString("noncestr");
                            request.timeStamp = param.getString("timestamp");
                            request.sign = param.getString("sign");
                            request.extData = response.getMsg();
                            wxApi.sendReq(request);
                        } else if (jo.getJSONObject("data") != null) {

                            final String orderString = jo.getJSONObject("data").getString("orderString");
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on its
                                    // own thread. The result reaches the main thread only through
                                    // payHandler.
                                    PayTask alipay = new PayTask(BridgeActivity.this);
                                    Map<String, String> result = alipay.payV2(orderString, true);
                                    // The server message is stored under "message" so the handler
                                    // can show it on success.
                                    result.put("message", response.getMsg());
                                    Message msg = new Message();
                                    msg.what = PAY_MESSAGE_WHAT;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        }
                    }
                });

    }


    private static class PayResultHandler extends Handler {

        WeakReference<Activity> activityRef;

        public PayResultHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // The handler holds only a weak reference, so a pending result does not keep a closed
            // activity alive. When the activity is gone, the result is dropped.
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == PAY_MESSAGE_WHAT) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();

                    String message = ((Map<String, String>)(msg.obj)).get("message");

                    if (!StringUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
