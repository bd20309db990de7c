/*
 * Shows the user's invitation counters and offers sharing, the record screen and the rules page.
 * loadInvitation fills three counters and builds shareInfo from one response. onViewClick reads
 * that shared state for its three buttons. Share-sheet callbacks show and hide a loading dialog
 * under one fragment tag, show toasts and report a successful share to the server.
 */
package com.talmerel.happybook.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityInviteBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.dialog.ShareSheetDialog;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.views.shadow.ShadowProperty;
import com.talmerel.happybook.views.shadow.ShadowViewDrawable;

import io.reactivex.disposables.Disposable;

public class InviteActivity extends BaseActivity<ActivityInviteBinding,IPresenter> implements ShareSheetDialog.ShareSheetListener {

    /**
     * shareInfo stays null until loadInvitation succeeds, and the invite button does nothing until
     * then.
     */
    ShareInfo shareInfo;


    @Override
    protected void initViews() {
        showContent();
        // The activity is the listener for all three views; onViewClick tells them apart by id.
        binding.btnInvite.setOnClickListener(this);
        binding.clInvite.setOnClickListener(this);
        binding.tvRule.setOnClickListener(this);
        baseBinding.toolbar.title.setText("邀请有奖");
        setupShadow();
        loadInvitation();
    }

    private void setupShadow(){
        // 0x20000000 is black at low alpha, used as the shadow color.
        ShadowProperty property = new ShadowProperty().setShadowColor(0x20000000)
                .setShadowRadius(ConvertUtils.dp2px(this,5))
                .setShadowSide(4369);

        ShadowViewDrawable drawable = new ShadowViewDrawable(property,0xffffffff, ConvertUtils.dp2px(this,10),ConvertUtils.dp2px(this,10));
        ViewCompat.setBackground(binding.clInvite,drawable);
        binding.clInvite.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }

    /**
     * These stay 0 until the response arrives and are passed unchanged to the record screen.
     */
    int invitedCount;
    int balanceCount;
    float voucherCount;

    private void loadInvitation(){
        RetrofitService.getInstance().loadInvitation().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String json) {

                JSONObject o = JSONObject.parseObject(json);
                String shortUrl = o.getString("short_url");
                String logo = o.getString("logo");
                String title = o.getString("title");
                ShareInfo info = new ShareInfo();

                // Kept in fields as well as shown, so that a later tap on clInvite can send the
                // same values on.
                invitedCount = o.getInteger("invi_count");
                balanceCount = o.getInteger("balance_count");
                voucherCount = o.getFloat("voucher_count");

                binding.tvCoinNumber.setText(""+balanceCount);
                binding.tvInviteNumber.setText(""+invitedCount);
                // voucherCount is a float, so whole amounts show with a decimal, such as "5.0".
                binding.tvTicketNumber.setText(""+voucherCount);

                info.setTitle(title);
                info.setIcon(logo);
                info.setUrl(shortUrl);
                shareInfo = info;
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        Bundle bundle;

        switch (v.getId()) {

            case R.id.btnInvite:
                if(shareInfo == null){
                    return;
                }
                ShareSheetDialog shareDialog = new ShareSheetDialog();
                bundle = new Bundle();
                // The sheet receives the share data as a Serializable argument under "info".
                bundle.putSerializable("info",shareInfo);
                shareDialog.setArguments(bundle);
                shareDialog.show(getSupportFragmentManager(),"share");
                break;

            case R.id.clInvite:
                bundle = new Bundle();
                // InviteRecordActivity reads these back under the same keys, with 0 as the
                // default.
                bundle.putInt("number1",invitedCount);
                bundle.putInt("number2",balanceCount);
                bundle.putFloat("number3",voucherCount);
                startActivityWithExtras(InviteRecordActivity.class,bundle);
                break;

            case R.id.tvRule:
                bundle = new Bundle();
                String url = HostType.Official.getHost();
                // The host and "invite_rule" are joined with no separator, so any slash between
                // them has to come from the host string.
                bundle.putString("url",new StringBuffer(url+"invite_rule").toString());
                startActivityWithExtras(WebLinkActivity.class,bundle);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShareStart() {
        // Looked up under the tag "loading" so that onShareFinished can find the same fragment to
        // dismiss.
        LoadingFragment fragment = (LoadingFragment) getOrCreateFragment("loading", LoadingFragment.class);
        fragment.show(getSupportFragmentManager(),"loading");
    }

    @Override
    public void onShareFinished(ShareSheetDialog sheetDialog) {

        LoadingFragment fragment = (LoadingFragment) getOrCreateFragment("loading", LoadingFragment.class);
        fragment.dismissAllowingStateLoss();
        // dismissAllowingStateLoss does not throw if the activity's state has already been saved.
        sheetDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onShareSuccess() {
        showToast2("分享成功");
        // Reports the share with type "2"; the response is ignored and the subscription is not
        // added to the activity's disposables.
        RetrofitService.getInstance().shareback("2").subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {

            }

            @Override
            public void onSuccess(String json) {

            }
        });
    }

    @Override
    public void onShareError() {
        showToast2("分享失败");
    }

    @Override
    public void onShareCancel() {
        showToast2("分享取消");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }
}
