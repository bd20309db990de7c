/*
 * Shows the copy_template layout through the ActivityReadBinding type, with no presenter and
 * nothing set up in initViews, so only BaseActivity's shared frame and lifecycle behavior apply.
 */
package com.talmerel.happybook.ui;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityReadBinding;
import com.vlibrary.mvplib.presenter.IPresenter;

public class CopyTempActivity extends BaseActivity<ActivityReadBinding, IPresenter> {
    @Override
    protected int getLayoutResId() {
        return R.layout.copy_template;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {

    }
}
