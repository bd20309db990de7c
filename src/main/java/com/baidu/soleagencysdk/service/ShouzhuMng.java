/*
 * Runs one check-and-install flow on an activity. If the store app is present, the caller is told
 * at once. Otherwise a dialog offers the download, a progress dialog tracks it, and an install
 * dialog can reopen the installer. Only one dialog is kept at a time, and a receiver on the
 * application context hears download and package-added broadcasts. The completion fires at most
 * once, and onDestryActivity with the same activity tears the flow down.
 */
package com.baidu.soleagencysdk.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.baidu.soleagencysdk.R;
import com.baidu.soleagencysdk.api.CheckCompletion;
import com.baidu.soleagencysdk.configure.ConfigureValue;
import com.baidu.soleagencysdk.downloadapk.CompleteReceiver;
import com.baidu.soleagencysdk.downloadapk.DownloadAppxManager;
import com.baidu.soleagencysdk.util.PackageUtil;

/**
 * Leads the user from "the store app is missing" to its download, install and opening.
 */
public class ShouzhuMng {

    private Activity mActivity;
    /**
     * Cleared when it is called or on destroy, so later notifications do nothing.
     */
    private CheckCompletion mCompletion;
    /**
     * The dialog on screen, if any; every new dialog dismisses and replaces it.
     */
    private Dialog mCurrentDialog;
    /**
     * Set by startDownload. The install dialog reads the downloaded apk path from it, so
     * startDownload must run before alertWithShouzhuInstall.
     */
    private DownloadProcessHandler mDownloadHandler;
    /**
     * Non-null while registered; this guards against registering twice.
     */
    private CompleteReceiver mReceiver;

    public void startToCheck(Activity activity, CheckCompletion completion) {
        mActivity = activity;
        mCompletion = completion;
        // A present app ends the check at once, with no receiver and no dialog.
        if (PackageUtil.isShouzhuInstalled(activity)) {
            notifyShouzhuCheckedDidComplete();
            return;
        }
        registerCompleteReceiver();
        showDialog(R.string.soleagency_download_title, R.string.soleagency_download_content, R.string.soleagency_download,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    private void startDownload() {
        dismissCurrentDialog();
        DownloadDialog dialog = new DownloadDialog(mActivity);
        mCurrentDialog = dialog;
        dialog.show();
        mDownloadHandler = new DownloadProcessHandler(this, dialog);
        DownloadAppxManager.getInstance().download(mActivity, ConfigureValue.getShouzhuDownloadUrl(),
                ConfigureValue.shouzhuPackageName, mDownloadHandler);
    }

    /** The apk is downloaded: the installer is up; this dialog stays to open it again until the install ends. */
    public void alertWithShouzhuInstall() {
        showDialog(R.string.soleagency_install_title, R.string.soleagency_install_content, R.string.soleagency_install,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompleteReceiver.installApkWithPath(mActivity, mDownloadHandler.tmpLoadedApkFilePath);
            }
        });
    }

    private void showDialog(int title, int content, int positive, View.OnClickListener onPositive) {
        CustomDialog dialog = new CustomDialog(mActivity);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setNegativeText(R.string.soleagency_cancel);
        dialog.setPositiveText(positive);
        // Dismissing before the new dialog is stored keeps the old one from being left on screen
        // with no reference.
        dismissCurrentDialog();
        mCurrentDialog = dialog;
        dialog.findViewById(R.id.positive_text).setOnClickListener(onPositive);
        dialog.findViewById(R.id.negative_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel counts as the end of the check: the user declined the download or the
                // install.
                dismissCurrentDialog();
                notifyShouzhuCheckedDidComplete();
            }
        });
        dialog.show();
    }

    public void dismissCurrentDialog() {
        if (mCurrentDialog != null) {
            if (mCurrentDialog.isShowing()) {
                mCurrentDialog.dismiss();
            }
            mCurrentDialog = null;
        }
    }

    public Context getCurrentContext() {
        return mActivity;
    }

    /** Tells the caller once that the check is over. */
    public void notifyShouzhuCheckedDidComplete() {
        // Clearing the field before the call makes any second call a no-op, even one made from
        // inside the callback.
        CheckCompletion completion = mCompletion;
        mCompletion = null;
        if (completion != null) {
            completion.checkDidComplete();
        }
    }

    public void onDestryActivity(Activity activity) {
        // Destroying any other activity leaves this flow alone.
        if (activity != mActivity) {
            return;
        }
        dismissCurrentDialog();
        if (mReceiver != null) {
            // Unregistered on the application context, the same one that registerCompleteReceiver
            // used.
            activity.getApplicationContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Drops the completion without calling it, so the caller hears nothing after a destroy.
        mCompletion = null;
        mActivity = null;
    }

    private void registerCompleteReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new CompleteReceiver();
        Context context = mActivity.getApplicationContext();
        IntentFilter downloads = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One receiver serves both filters: a download finished or its notification was tapped,
        // and, below, a package was installed.
        downloads.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        context.registerReceiver(mReceiver, downloads);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data uri, which a filter without this scheme
        // would not match.
        packages.addDataScheme("package");
        context.registerReceiver(mReceiver, packages);
    }
}
