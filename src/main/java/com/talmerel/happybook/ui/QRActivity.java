/*
 * Shows a QR code for the share URL passed in the "info" extra, over background images loaded with
 * Glide, and saves a capture of the screen to the gallery. initViews starts the image loads, reads
 * the ShareInfo, then encodes the QR bitmap in a Runnable passed to runOnUiThread. The bitmap is
 * kept in qrBitmap so onDestroy can recycle it. Saving draws the root view into a bitmap, writes
 * it as a JPEG under the external cache directory, adds it to MediaStore and broadcasts a
 * media-scan intent.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Encoder;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityQrInviteBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.ImageUtils;
import com.talmerel.happybook.bean.ShareInfo;

import java.io.File;
import java.io.FileNotFoundException;

public class QRActivity extends BaseActivity<ActivityQrInviteBinding, IPresenter> {
    /**
     * Serializable share data from the launching intent; only its URL is used, as the text put
     * into the QR code.
     */
    ShareInfo shareInfo;
    @Override
    public IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_invite;
    }

    @Override
    protected void initViews() {
        showContent();
        onReadError();
        baseBinding.titleBar.tvTitle.setText("二维码邀请");
        // Read before runOnUiThread, which runs the Runnable at once when called on the UI thread,
        // so shareInfo must already be set.
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("info");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 200dp turned into pixels and used for both sides, so the code is square and
                // about the same size on every screen density.
                int size = ConvertUtils.dp2px(QRActivity.this, 200);
                        Encoder qrEncoder = new Encoder.Builder()
                        .setBackgroundColor(0xffffff)
                        .setCodeColor(0xff000000)
                        .setOutputBitmapPadding(0)
                        .setOutputBitmapWidth(size)
                        .setOutputBitmapHeight(size)
                        .build();
                // The result is kept in the field so onDestroy can free it.
                qrBitmap = qrEncoder.encode(shareInfo.getUrl());
                binding.ivQr.setImageBitmap(qrBitmap);
            }
        });

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the whole root view, backgrounds and QR code included, as it appears on
                // screen.
                Bitmap bitmap = ImageUtils.view2Bitmap(binding.getRoot());
                String filePath = getExternalCacheDir() + "/share_qr";
                // The file goes to external storage, so the save is attempted only when that
                // storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Creates the share_qr folder on first use; later saves reuse it.
                        file.mkdirs();
                    }
                    // A fixed file name, so each save overwrites the previous capture.
                    File file2 = new File(filePath, "my_share.jpg");
                    // When writing fails the method returns silently, with no toast and no gallery
                    // insert.
                    if (!ImageUtils.save(bitmap, file2, Bitmap.CompressFormat.JPEG, true)) {
                        return;
                    }
                    //通知系统更新
                    showToast2("保存成功！");
                    try {
                        // Copies the saved file into the system image store; if the file cannot be
                        // found the error is only logged and the scan broadcast is still sent.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                file2.getAbsolutePath(), "my_share" + ".jpg", null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file2)));
                } else {
                    showToast2("SD卡不可用");
                }
            }
        });
    }

    /**
     * Null until the QR Runnable has run, and null again after onDestroy.
     */
    private Bitmap qrBitmap;
    private void onReadError() {
        // High priority asks Glide to fetch the main background ahead of the other two images.
        final RequestOptions option = new RequestOptions().priority(Priority.HIGH);
        Glide.with(this)
                .load("https://statics.example/background/qrcode.png").apply(option).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                binding.getRoot().setBackground(resource);
            }
        });

        Glide.with(this).load("https://statics.example/background/qr_title.png")
                .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivTop);

        // Loaded into a custom target for the same reason, as the background of the qrBackground
        // view.
        Glide.with(this).load("https://statics.example/background/qr_bg.png")
                .transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                binding.qrBackground.setBackground(resource);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because the bitmap is absent if encoding never ran; recycle frees its pixels and
        // clearing the field prevents any later use.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

}
