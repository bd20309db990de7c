package com.talmerel.happybook.ui;

import android.os.Bundle;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivitySexChannelBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.ui.home.ChannelFragment;

/**
 * The store's "sex" entry: the channel of the sex the caller passes in "sex" (0 boys, any other
 * value girls), shown by the ChannelFragment that the store's boy and girl tabs use.
 */
public class SexChannelActivity extends BaseActivity<ActivitySexChannelBinding, IPresenter> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sex_channel;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        showContent();
        int sex = getIntent().getIntExtra("sex", 0);
        baseBinding.titleBar.tvTitle.setText(sex == 0 ? "男生专区" : "女生专区");
        Bundle bundle = new Bundle();
        bundle.putInt("sex", sex);
        // A fragment restored with the activity is found by its tag and kept.
        String tag = "channel";
        ChannelFragment fragment = getOrCreateFragmentWithArgs(tag, ChannelFragment.class, bundle);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment, tag).commit();
        }
    }
}
