/*
 * Broadcast receiver that reacts to three system events for the single download tracked by
 * DownloadAppxManager. On download completion it looks up the file's local URI and, if the manager
 * confirms the id is its current task, opens the package installer. A click on the download
 * notification opens the system downloads screen. When an installed package's name matches the
 * task, the manager fires its install and open callbacks and the app is launched.
 */
package com.baidu.soleagencysdk.downloadapk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.soleagencysdk.util.IoUtil;

import java.io.File;

public class CompleteReceiver extends BroadcastReceiver
{
    /**
     * Implemented by the caller of DownloadAppxManager.download; the manager passes null for every
     * context argument.
     */
    public interface CompleteReceiverCallback
    {
        void onDownloadProcess(int downloadedSize, int totalSize);
        void onDownloadAppFinish(Object context, String apkPath);
        void onInstallAppFinish(Object context);
        void onOpenAppFinish(Object context);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            String apkPath = getDownloadedApkPathFor(context, downloadApkId);
            // An empty path means the query found no row, no local URI, or failed, so no install
            // is attempted.
            if(TextUtils.isEmpty(apkPath))
            {
                return;
            }

            boolean exist = DownloadAppxManager.getInstance().dealIfDownloadIdExist(downloadApkId, apkPath);
            if (exist)
            {
                installApkWithPath(context, apkPath);
            }
        }
        else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED))
        {
            Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting an intent that no activity handles would throw, so the downloads screen is
            // opened only when something resolves it.
            if (i.resolveActivity(context.getPackageManager()) != null)
            {
                context.startActivity(i);
            }
        }
        else if (action.equals(Intent.ACTION_PACKAGE_ADDED))
        {
            // The data string has the form "package:<name>", so stripping the prefix turns
            // "package:com.example.app" into "com.example.app".
            String packageName = intent.getDataString().substring("package:".length());
            boolean exist = DownloadAppxManager.getInstance().dealIfPackageExist(packageName);
            if (exist)
            {
                new Intent();
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntentForPackage);
            }

        }
    }

    /**
     * Queries DownloadManager by id and walks the rows until one has a non-empty local URI.
     * Returns null when there is no row, the column is missing, or the query throws.
     */
    private String getDownloadedApkPathFor(Context context, long downloadId)
    {
        String apkPath = null;
        try
        {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloader.query(query);
            if (c != null && c.moveToFirst())
            {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                if (columnIndex >= 0)
                {
                    do
                    {
                        apkPath = c.getString(columnIndex);
                    }
                    while (TextUtils.isEmpty(apkPath) && c.moveToNext());
                }
            }
            c.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return apkPath;
    }

    /**
     * With external storage present, the URI string from the download manager goes straight to the
     * installer. Otherwise it is resolved to a file path by IoUtil and wrapped in a file URI.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may be a receiver's, not an activity's.
     */
    public static void installApkWithPath(Context context, String urlPath)
    {
        if (IoUtil.hasSdcard())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(urlPath), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else
        {
            String realPath = IoUtil.getFilePathFromUri(context, Uri.parse(urlPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(realPath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
