/*
 * Nickname editor. It loads the locally stored user and fills the edit box with the current
 * nickname. On the next button it checks the new name's length, then sends it to the user-info
 * edit endpoint. Only after the server reports success is the name written into the cached
 * UserInfoBean, saved locally and the screen closed.
 */
package com.talmerel.happybook.ui.my;

import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityNicknameBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NickNameActivity extends BaseActivity<ActivityNicknameBinding, IPresenter> {
    private UserInfoBean userInfo;

    @Override
    protected void initViews() {
        setupToolbar();
        baseBinding.includeToolbar.tvTitle.setText("修改昵称");
        binding.tvNext.setOnClickListener(this);
        userInfo = UserInfoBean.loadUser();
        binding.setUserInfoBean(userInfo);
        if (userInfo != null) {
            binding.etNickname.setText(userInfo.getNickname());
            // Puts the cursor after the last character so typing continues the existing name.
            binding.etNickname.setSelection(binding.etNickname.getText().length());
        }
    }

    @Override
    protected void onViewClick(View v) {
        String nickname = binding.etNickname.getText().toString();
        if (StringUtils.isEmpty(nickname)) {
            showToast2("昵称不能为空~");
            return;
        }
        // Length is counted in Java chars and must lie in 2..20 inclusive. One char is rejected as
        // too short and 21 as too long.
        if (nickname.length() < 2) {
            showToast2("太短了~");
            return;
        }
        if (nickname.length() > 20) {
            showToast2("太长了~");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        RetrofitService.getInstance().editUserInfo(params)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The local copy changes only here, so a failed request leaves the stored
                        // nickname as it was.
                        userInfo.setNickname(nickname);
                        userInfo.save2Local();
                        finish();
                        showToast2("修改成功");
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nickname;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }
}
