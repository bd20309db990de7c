/*
 * Shows the chapter passed in as the "item" extra together with a charge button. The button opens
 * ChargeOverAllActivity with this screen's "id" extra and a source of "read", and whatever result
 * comes back is passed on as this screen's own result before it closes.
 */
package com.talmerel.happybook.ui.read;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ReadChargeBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.bean.ChapterInfoBean;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.my.ChargeOverAllActivity;

public class ReadChargeActivity extends BaseActivity<ReadChargeBinding, IPresenter> {
    private ChapterInfoBean chapterInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read_charge;
    }

    @Override
    protected void initViews() {
        showContent();
        chapterInfo = getIntent().getParcelableExtra("item");
        // Without a chapter the screen stays visible but unbound and the charge button gets no
        // click listener.
        if (chapterInfo == null) return;
        binding.setChapter(chapterInfo);

        baseBinding.titleBar.tvTitle.setText(chapterInfo.getBookname());
        binding.tvCharge.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("id"));
        bundle.putString("source", "read");
        Intent intent = new Intent(this, ChargeOverAllActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 124);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancelled one, is forwarded unchanged and the screen closes
        // without checking the request code.
        setResult(resultCode);
        finish();
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

}
