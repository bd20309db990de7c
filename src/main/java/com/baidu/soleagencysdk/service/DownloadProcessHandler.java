package com.baidu.soleagencysdk.service;

import android.net.Uri;

import com.baidu.soleagencysdk.actionlog.ActionLog;
import com.baidu.soleagencysdk.downloadapk.CompleteReceiver;
import com.baidu.soleagencysdk.util.IoUtil;
import com.baidu.soleagencysdk.util.PackageUtil;

import java.io.File;

/**
 * Bridges download and install events to the UI and to cleanup of the downloaded package file.
 * Progress is forwarded to the DownloadDialog. When the download finishes, it logs, records the
 * file, dismisses the current dialog and asks the manager to prompt for install. When the install
 * finishes, it logs, dismisses, notifies the manager and clears the file once PackageUtil reports
 * the app installed. updateApkFilePath keeps the path string and the File in step and deletes the
 * previous file when the path changes.
 */
public class DownloadProcessHandler implements CompleteReceiver.CompleteReceiverCallback {
    
    /**
     * URI string of the current downloaded package; "" or null means none is held.
     */
    public String tmpLoadedApkFilePath;
    public File tmpLoadedApkFile;
    
    private DownloadDialog mDialog;
    private ShouzhuMng mMng;

    public DownloadProcessHandler(ShouzhuMng mgr, DownloadDialog dialog) {
        mMng = mgr;
        mDialog = dialog;
    }

    @Override
    public void onOpenAppFinish(Object extra) {
    }

    @Override
    public void onDownloadProcess(int progress, int total) {
        mDialog.setProgress(progress, total);
    }

    @Override
    public void onDownloadAppFinish(Object extra, String afterProcessFilePath) {
        // 下载完成
        ActionLog.submitLog(2010);
        updateApkFilePath(afterProcessFilePath);
        mMng.dismissCurrentDialog();
        mMng.alertWithShouzhuInstall();
    }

    @Override
    public void onInstallAppFinish(Object extra) {
        // 安装完成
        ActionLog.submitLog(2011);
        mMng.dismissCurrentDialog();
        mMng.notifyShouzhuCheckedDidComplete();
        if (PackageUtil.isShouzhuInstalled(mMng.getCurrentContext())) {
            // Passing null makes updateApkFilePath delete the held file, since the package is no
            // longer needed after a confirmed install.
            updateApkFilePath(null);
        }
    }
    
    private void updateApkFilePath(String filePath) {
        // Null is treated as "", so clearing and "no file" use the same comparison.
        if (filePath == null) {
            filePath = "";
        }
        tmpLoadedApkFilePath = tmpLoadedApkFilePath == null ? "" : tmpLoadedApkFilePath;
        // Reporting the same path twice is a no-op, so the file is neither deleted nor looked up
        // again.
        if (tmpLoadedApkFilePath.equals(filePath)) {
            return;
        } else {
            // The old path and file are reset only when the old file still exists on disk;
            // otherwise they are just overwritten by a new non-empty path.
            if (tmpLoadedApkFile != null && tmpLoadedApkFile.exists()) {
                tmpLoadedApkFile.delete();
                tmpLoadedApkFile = null;
                tmpLoadedApkFilePath = "";
            }
            if (!filePath.isEmpty()) {
                try {
                    String path = IoUtil.getFilePathFromUri(mMng.getCurrentContext(), Uri.parse(filePath));
                    tmpLoadedApkFile = new File(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The path is stored even if resolving it to a File threw, in which case
                // tmpLoadedApkFile stays null or stale.
                tmpLoadedApkFilePath = filePath;
            }
        }
    }
}
