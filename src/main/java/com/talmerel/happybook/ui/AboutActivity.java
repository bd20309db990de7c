/*
 * Shows the about screen. It builds a version line from the app name and version name, and fills
 * five text views with contact values fetched from the server's about endpoint. A run of quick
 * taps on tvSecret opens SecretActivity. The request's Disposable is passed to BaseActivity, so
 * onDestroy cancels the request.
 */
package com.talmerel.happybook.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.databinding.ActivityAboutBinding;
import com.vlibrary.R;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.AppUtils;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.my.SecretActivity;

import io.reactivex.disposables.Disposable;

public class AboutActivity extends BaseActivity<ActivityAboutBinding,IPresenter> {
    /**
     * Tap-run state for tvSecret. The count is how many more quick taps are needed, and the
     * timestamp is the time of the last tap in milliseconds.
     */
    private int clickCount;
    private long clickTimestamp;
    @Override
    protected void initViews() {

        showContent();
        String name = AppUtils.getAppVersionName(this);
        // R here is the imported com.vlibrary.R, so the app name comes from that library's
        // strings. The layout id comes from the app's own R.
        String appName = getResources().getString(R.string.app_name);
        binding.tvVersion.setText(appName+name);

        baseBinding.toolbar.titleText.setText("关于我们");

        RetrofitService.getInstance()
                .getAbout()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String result) {

                        // The body is a JSON object. A key missing from it makes getString return
                        // null, and the matching text view shows nothing.
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        String html = jsonObject.getString("copyright");
                        String qq = jsonObject.getString("qq");
                        String qq_qun = jsonObject.getString("qq_qun");
                        String business = jsonObject.getString("business");
                        String wechat = jsonObject.getString("wechat");

                        binding.tvValue1.setText(wechat);
                        binding.tvValue2.setText(qq);
                        binding.tvValue3.setText(qq_qun);
                        binding.tvValue4.setText(html);
                        binding.tvValue5.setText(business);

                    }
                });

        // five quick taps within a second each open the hidden page
        binding.tvSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap always lands here because clickTimestamp starts at 0, and so does
                // any tap more than 1000 ms after the previous one; it re-arms the count at 5.
                // Each tap within 1000 ms of the previous one counts down, and the fifth such tap
                // reaches 0 and opens the page. One slow tap restarts the run.
                if (System.currentTimeMillis()-clickTimestamp > 1000){
                    clickTimestamp = System.currentTimeMillis();
                    clickCount = 5;
                }else {
                    clickTimestamp = System.currentTimeMillis();
                    clickCount--;
                    if (clickCount == 0)startActivity2(SecretActivity.class);
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.drarano.qiyou.R.layout.activity_about;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }
}
