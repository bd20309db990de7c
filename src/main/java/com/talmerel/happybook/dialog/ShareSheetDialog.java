/*
 * Presents a share sheet as a fragment-based dialog with six grid entries: four ShareSDK targets
 * plus two local actions, copy link and QR invite. The ShareInfo comes from the "info" argument in
 * bindViews. A platform tap goes to shareTo, which announces onShareStart and sends webpage
 * parameters to ShareSDK. On each outcome it calls the matching listener method followed by
 * onShareFinished with this dialog. After a share the dialog does not close itself; it leaves that
 * to the listener, and only the close text dismisses it directly.
 */
package com.talmerel.happybook.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogShareBinding;
import com.talmerel.happybook.adapter.ShareAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.bean.ShareBean;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.ui.QRActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSheetDialog extends BaseBindingDialog<DialogShareBinding> {

    /**
     * Taken from the host in onAttach and cleared in onDestroy. Every use is null-checked.
     */
    ShareSheetListener listener;

    private ShareAdapter adapter;

    ShareInfo shareInfo;

    /**
     * For every result, the specific callback comes first and onShareFinished second, so the host
     * can react and then close the sheet.
     */
    public interface ShareSheetListener {

        void onShareFinished(ShareSheetDialog sheetDialog);

        void onShareSuccess();

        void onShareError();

        void onShareCancel();

        void onShareStart();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement ShareSheetListener gets no callbacks, and all listener
        // calls are skipped.
        if (context instanceof ShareSheetListener) {
            listener = (ShareSheetListener) activity;
        }
    }

    @Override
    protected void bindViews() {

        // Requires a serializable ShareInfo under "info", which the copy, QR and share actions all
        // read.
        shareInfo = (ShareInfo) getArguments().getSerializable("info");

        ShareBean qq = new ShareBean(R.mipmap.icon_qq, "QQ好友", QQ.NAME);
        ShareBean qzone = new ShareBean(R.mipmap.icon_share_qzone, "QQ空间", QZone.NAME);
        ShareBean wx = new ShareBean(R.mipmap.icon_share_wx, "微信好友", Wechat.NAME);
        ShareBean wxCircle = new ShareBean(R.mipmap.icon_share_wxcircle, "微信朋友圈", WechatMoments.NAME);

        // "copy" and "qrcode" are local keys, not ShareSDK names. The click handler intercepts
        // them before shareTo, so they never reach ShareSDK.getPlatform.
        ShareBean copy = new ShareBean(R.mipmap.icon_share_copy, "复制链接", "copy");
        ShareBean qr = new ShareBean(R.mipmap.icon_share_qrcode, "二维码邀请", "qrcode");

        List<ShareBean> list = new ArrayList<>();
        list.add(wx);
        list.add(wxCircle);
        list.add(qq);
        list.add(qzone);
        list.add(copy);
        list.add(qr);

        // Six entries in three columns give two full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);

        adapter = new ShareAdapter(R.layout.item_share, list);

        binding.rvShare.setLayoutManager(layoutManager);

        binding.rvShare.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ShareBean bean = (ShareBean) ShareSheetDialog.this.adapter.getData().get(position);

                String platform = bean.getPlatform();

                if ("copy".equals(platform)) {

                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the URL as plain text. The sheet stays open afterwards.
                    ClipData clip = ClipData.newPlainText("云阅邀请", shareInfo.getUrl());
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();

                } else if ("qrcode".equals(platform)) {
                    // The QR screen receives the same ShareInfo under the same "info" key this
                    // dialog was given.
                    Intent intent = new Intent(activity, QRActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", shareInfo);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    shareTo(platform);
                }
            }
        });

        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void shareTo(String platformName) {

        if (listener != null) {
            listener.onShareStart();
        }

        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareInfo.getTitle());
        // Both the title and the text fields take the title here, whereas ShareDialog uses the
        // description for the text.
        sp.setText(shareInfo.getTitle());
        sp.setImageUrl(shareInfo.getIcon());
        sp.setShareType(Platform.SHARE_WEBPAGE);

        if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {

            // For QQ and QZone the URL fills titleUrl, site and siteUrl. The WeChat targets get it
            // through setUrl.
            sp.setTitleUrl(shareInfo.getUrl());
            sp.setSite(shareInfo.getUrl());
            sp.setSiteUrl(shareInfo.getUrl());

        } else if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
            sp.setUrl(shareInfo.getUrl());
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) {
                    listener.onShareSuccess();
                    // onShareFinished follows the specific result so the host can dismiss the
                    // sheet using the passed instance.
                    listener.onShareFinished(ShareSheetDialog.this);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                if (listener != null) {
                    listener.onShareError();
                    listener.onShareFinished(ShareSheetDialog.this);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) {
                    listener.onShareCancel();
                    listener.onShareFinished(ShareSheetDialog.this);
                }
            }
        });

        platform.share(sp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means ShareSDK callbacks that arrive after destruction reach no
        // host.
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }
}
