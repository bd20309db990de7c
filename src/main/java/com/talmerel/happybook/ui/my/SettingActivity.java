package com.talmerel.happybook.ui.my;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.drarano.qiyou.databinding.ActivitySettingBinding;
import com.vlibrary.R;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.update.UpdateManager;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.FileUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.dialog.LoadingDialog;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.AboutActivity;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.DialogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, IPresenter> implements MessageDialog.MessageListener {
    /**
     * Set by a successful update check, and read by onRightClick, so it must be set before the
     * update dialog's right button is used.
     */
    private UpdateInfo updateInfo;

    @Override
    protected int getLayoutResId() {
        return com.drarano.qiyou.R.layout.activity_setting;
    }

    @Override
    public IPresenter createPresenter2() {
        // No presenter is used; the update check calls RetrofitService directly.
        return null;
    }


    @Override
    protected void initViews() {
        showContent();
        baseBinding.titleBar.tvTitle.setText("设置");
        binding.tvUpdate.setOnClickListener(this);
        binding.tvCache.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.logout.setOnClickListener(this);
        String version = AppUtils.getAppVersionName(this);
        binding.tvVersion.setText(version);

        // Size of the app's external cache directory, already formatted as text by FileUtils.
        String cache = FileUtils.getDirSize(getExternalCacheDir());
        binding.tvCacheSize.setText(cache);
        initVersion();
    }

    private void initVersion() {
        String appName = getResources().getString(R.string.app_name);
        String versionName = AppUtils.getAppVersionName(this);
        StringBuffer sb = new StringBuffer();
        sb.append(appName).append(" ").append(versionName)
                .append("\n")
                .append("Acme Reader Co. Copyright 2019");
        binding.tvCopyright.setText(sb.toString());
        // The first tap after a gap of more than a second arms the counter at 5. Each later tap
        // within a second of the previous one decrements it, and the tap that brings it to 0 opens
        // SecretActivity. Further quick taps push the counter below 0 without reopening it until
        // the counter is armed again.
        binding.tvCopyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 连续快速点击5次进入隐藏页面
                if (System.currentTimeMillis() - lastTapTime > 1000) {
                    lastTapTime = System.currentTimeMillis();
                    secretTapCount = 5;
                } else {
                    lastTapTime = System.currentTimeMillis();
                    if (--secretTapCount == 0) {
                        startActivity2(SecretActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Starts at 0, so the very first tap always takes the arming branch.
     */
    long lastTapTime;
    int secretTapCount;

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case com.drarano.qiyou.R.id.tvAbout:
                startActivity2(AboutActivity.class);
                break;
            case com.drarano.qiyou.R.id.tvUpdate:
                checkUpdate();
                break;
            case com.drarano.qiyou.R.id.tvCache:
                AppUtils.cleanAppData(this, "leBook");
                // The label is set to "0M" directly instead of measuring the directory again.
                binding.tvCacheSize.setText("0M");
                showToast2("清理成功");
                break;
            case com.drarano.qiyou.R.id.logout:

                // Clears the stored token, the stored user and the ShareSDK authorization, then
                // closes the screen.
                SPUtils.getInstance(App.getInstance()).remove("login_token");
                SPUtils.getInstance(App.getInstance()).remove("user_info");
                ShareSDK.removeCookieOnAuthorize(true);//移除授权状态和本地缓存，下次授权会重新授权
                finish();
                break;
            default:
                break;
        }
    }

    private LoadingDialog loadingDialog;

    @Override
    public void onShareStart() {
        // The dialog is created lazily and reused. The isShowing checks keep repeated calls from
        // showing it twice or dismissing a null one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void completeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void checkUpdate() {
        // doOnSubscribe shows the loading dialog when the request starts, and doAfterTerminate
        // hides it after either success or error.
        RetrofitService.getInstance().appUpdate()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                completeLoading();
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                int code = AppUtils.getAppVersionCode(SettingActivity.this);
                updateInfo = FastJSONParser.getBean(data, UpdateInfo.class);
                // The raw JSON is kept under "update_info" alongside the parsed copy.
                SPUtils.getInstance(App.getInstance()).putString("update_info", data);
                // Same rule as the user tab: the dialog appears only when the server's version_num
                // is greater than the installed code.
                if (code < updateInfo.getVersion_num()) {
                    //新版本,提示更新，直接弹窗提示
                    DialogUtils.createAlertDialog(SettingActivity.this, "", updateInfo.getDescription(), "取消", "更新", "update");
                } else {
                    showToast2("当前已经是最新版本");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismissAllowingStateLoss();

    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        // Starts downloading getUpgrade_url with the app logo as the notification icon. This
        // relies on updateInfo from checkUpdate.
        new UpdateManager(this).start(updateInfo.getUpgrade_url(), com.drarano.qiyou.R.mipmap.icon_logo);
    }
}
