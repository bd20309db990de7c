/*
 * Help-and-feedback screen. Three rows open WebLinkActivity on the server's feedback page, each
 * with a different p_type query value, and the fourth row starts CallBackActivity. The page URL is
 * built from HostType's current host on each click and handed over in a Bundle under the "url"
 * key.
 */
package com.talmerel.happybook.ui.my;

import android.os.Bundle;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.HelpBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.WebLinkActivity;

public class HelpActivity extends BaseActivity<HelpBinding, IPresenter> {

    @Override
    protected void initViews() {
        setupToolbar();
        baseBinding.includeToolbar.tvTitle.setText("帮助与反馈");
        binding.tvAccount.setOnClickListener(this);
        binding.tvCharge.setOnClickListener(this);
        binding.tvVIP.setOnClickListener(this);
        binding.tvCallback.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // A fresh buffer is made on every click, so the appended digit never piles up. The account
        // row yields host + "feedback?p_type=1", the charge row p_type=2 and the VIP row p_type=3.
        StringBuffer url2 = new StringBuffer(HostType.getHostUrl() + "feedback?p_type=");
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvAccount:
                bundle.putString("url", url2.append("1").toString());
                startActivityWithExtras(WebLinkActivity.class, bundle);
                break;
            case R.id.tvCharge:
                bundle.putString("url", url2.append("2").toString());
                startActivityWithExtras(WebLinkActivity.class, bundle);
                break;
            case R.id.tvVIP:
                bundle.putString("url", url2.append("3").toString());
                startActivityWithExtras(WebLinkActivity.class, bundle);
                break;
            case R.id.tvCallback:
                startActivity2(CallBackActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }
}
