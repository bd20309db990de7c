/*
 * Shows a full-screen plain dialog with a three-column grid of four share targets and a close
 * button. A tapped item's platform name goes to shareTo, which builds webpage share parameters
 * from the ShareInfo supplied through setShareInfo and hands them to ShareSDK. The dialog closes
 * right after that call. The platform's completion, error or cancel callback is later forwarded to
 * the optional ShareListener.
 */
package com.talmerel.happybook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.ShareAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.bean.ShareBean;
import com.talmerel.happybook.bean.ShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享对话框
 */
public class ShareDialog extends Dialog {

    private ShareAdapter adapter;

    /**
     * Must be set through setShareInfo before any grid item is tapped, because shareTo reads its
     * title, description, icon and URL.
     */
    private ShareInfo shareInfo;

    /**
     * Optional. Each callback checks it for null before forwarding.
     */
    ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }


    public ShareDialog(@NonNull Context context) {
        // This constructor applies the dialog_buy style by default.
        super(context, R.style.dialog_buy);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero decor padding lets the MATCH_PARENT width and height fill the screen edge to edge.
        // The translucent status flag lets the window extend under the status bar.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // initView runs after the window is sized and calls setContentView itself, so its
        // findViewById calls depend on that order.
        initView();
    }

    protected void initView() {

        setCancelable(true);

        setContentView(R.layout.dialog_share_book);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);

        ShareBean qq = new ShareBean(R.mipmap.icon_qq, "QQ", QQ.NAME);
        ShareBean qzone = new ShareBean(R.mipmap.icon_share_qzone, "QQ空间", QZone.NAME);
        ShareBean wx = new ShareBean(R.mipmap.icon_share_wx, "微信", Wechat.NAME);
        ShareBean wxCircle = new ShareBean(R.mipmap.icon_share_wxcircle, "朋友圈", WechatMoments.NAME);

        // Insertion order fixes the grid order: WeChat, Moments, QQ, QZone. With three columns,
        // the fourth item wraps to a second row.
        List<ShareBean> list = new ArrayList<>();
        list.add(wx);
        list.add(wxCircle);
        list.add(qq);
        list.add(qzone);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        adapter = new ShareAdapter(R.layout.item_share, list);

        rv.setLayoutManager(layoutManager);

        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ShareBean bean = (ShareBean) ShareDialog.this.adapter.getData().get(position);

                // The bean's platform field holds a ShareSDK platform NAME constant, which shareTo
                // passes to ShareSDK.getPlatform.
                String platform = bean.getPlatform();

                shareTo(platform);

                // Dismissing straight away means the share result arrives after the dialog is
                // gone. The listener reference is kept, so callbacks are still delivered.
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }


    private void shareTo(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareInfo.getTitle());
        sp.setText(shareInfo.getDes());
        sp.setImageUrl(shareInfo.getIcon());
        // SHARE_WEBPAGE makes every target share a link card. Only the fields that carry the URL
        // differ by platform below.
        sp.setShareType(Platform.SHARE_WEBPAGE);

        // QQ and QZone take the link through titleUrl and siteUrl plus a fixed site name. The
        // WeChat targets take it through setUrl.
        if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {

            sp.setTitleUrl(shareInfo.getUrl());
            sp.setSite("云阅书城");
            sp.setSiteUrl(shareInfo.getUrl());

        } else if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
            sp.setUrl(shareInfo.getUrl());
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) {
                    listener.onShareSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                // A missing QQ client produces an extra toast, but the listener's onShareError
                // still fires for every error.
                if (throwable instanceof QQClientNotExistException) {
                    Toast.makeText(getContext(), "请先下载QQ客户端", Toast.LENGTH_SHORT)
                            .show();
                }

                if (listener != null) {
                    listener.onShareError();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) {
                    listener.onShareCancel();
                }
            }
        });

        platform.share(sp);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ShareListener {
        void onShareSuccess();

        void onShareError();

        void onShareCancel();
    }

}
