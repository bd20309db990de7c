package com.baidu.soleagencysdk.service;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.soleagencysdk.R;
import com.baidu.soleagencysdk.ui.LayerProgressbar;

/**
 * Progress dialog for a download: it shows bytes done out of the total, a percentage, a transfer
 * speed and a tip when there is no network. setProgress is called repeatedly with byte counts and
 * updates the texts and a layered progress bar scaled to 0–10000. A connectivity receiver is
 * registered when the dialog is built and unregistered on dismiss, toggling the network tip each
 * time connectivity changes.
 */
public class DownloadDialog extends Dialog implements DialogInterface.OnDismissListener {
    
    /**
     * Full-scale value of the bar layers; 50% maps to 5000.
     */
    private static final int FULL_EXACT_PROGRESS = 10000;
    private TextView mSizeText;
    private TextView mPercentText;
    private TextView mSpeedText;
    private TextView mNetTipsText;
    private LayerProgressbar mProgressbar;

    private Context mContext;
    /**
     * Byte count and time of the last speed sample; they start at 0 and construction time, so the
     * first speed covers the time since the dialog was created.
     */
    private int mLastDownloadSize;
    private long mLastStamp;

    public DownloadDialog(Context context) {
        this(context, R.layout.download_dialog_layout);
    }

    public DownloadDialog(Context context, int resourceId) {
        super(context, R.style.custom_Dialog_Noframe);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(resourceId, null);

        mSizeText = (TextView) dialogView.findViewById(R.id.size_text);
        mPercentText = (TextView) dialogView.findViewById(R.id.percent_text);
        mSpeedText = (TextView) dialogView.findViewById(R.id.speed_text);
        mNetTipsText = (TextView) dialogView.findViewById(R.id.network_tips);
        mProgressbar = (LayerProgressbar) dialogView.findViewById(R.id.download_progress);
        mProgressbar.setProgressImmediatelyById(R.id.background, FULL_EXACT_PROGRESS);
        mProgressbar.setProgressImmediatelyById(R.id.progress, 0);
        mLastStamp = System.currentTimeMillis();
        
        super.setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        setOnDismissListener(this);
        
        // mReceiver is a field initializer, which runs before this constructor body, so it is
        // already set here; the check matters only because onDismiss nulls it.
        if (mReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void setProgress(int progress, int total) {
        progress = Math.max(0, progress);
        total = Math.max(0, total);

        String download = formatSize(progress);
        String totalSize = formatSize(total);
        mSizeText.setText(download + "/" + totalSize);

        // A total of 0 gives 0% rather than dividing by zero. With 512000 of 1024000 bytes the
        // dialog shows "500.0KB/1000.0KB" and "50.0%", and the bar is set to 5000.
        float percent = total > 0 ? (float) progress / (float) total : 0.0f;
        mPercentText.setText(String.format("%.1f", percent * 100.0f) + "%");
        mProgressbar.setProgressImmediatelyById(R.id.progress, 
                (int) (percent * FULL_EXACT_PROGRESS));

        // 测速时间不能小于50ms;
        long stamp = System.currentTimeMillis();
        // Speed is updated only when more bytes have arrived and over 50 ms have passed. For
        // example, 102400 more bytes after 200 ms gives 102400 / 0.2 = 512000 B/s, shown as
        // "500.0KB/s". Between samples the previous speed stays on screen.
        if (progress > mLastDownloadSize && stamp - mLastStamp > 50L) {
            // 速度计算基于最近一段时间内的速度变化;
            float time = (float) (stamp - mLastStamp) / 1000.0f;
            int delta = (int) ((float) (progress - mLastDownloadSize) / time);
            String speed = formatSize(delta);
            mSpeedText.setText(speed + "/s");
            mLastDownloadSize = progress;
            mLastStamp = stamp;
        }
    }

    /**
     * Below 1024 it shows whole bytes; below 1048576 it shows KB with one decimal; otherwise it
     * shows MB. For example, 1536 becomes "1.5KB".
     */
    private String formatSize(int size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.1f", (float) size / 1024.0f) + "KB";
        } else {
            return String.format("%.1f", (float) size / (1024.0f * 1024.0f)) + "MB";
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Nulling the receiver keeps a second dismiss from unregistering it again.
            mReceiver = null;
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectAction();
        }
    };

    private void onConnectAction() {
        boolean isConnected = false;
        NetworkInfo info = null;
        try {
            ConnectivityManager mgr = (ConnectivityManager) mContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = mgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an active network in the CONNECTED state counts. A missing network or a failed
        // lookup leaves info null and shows the tip.
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
            // 暂时只判断是否有网络
            isConnected = true;
        } else {
            isConnected = false;
        }
        if (isConnected) {
            // 网络连接正常，无须提示
            mNetTipsText.setVisibility(View.INVISIBLE);
        } else {
            // 网络连接异常，提示用户
            mNetTipsText.setVisibility(View.VISIBLE);
        }
    }

}
