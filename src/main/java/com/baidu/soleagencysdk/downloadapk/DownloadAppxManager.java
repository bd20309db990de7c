/*
 * Singleton that enqueues one APK download with the system DownloadManager and tracks it as the
 * current task. download records the id, package name and callback, then schedules a runnable that
 * polls the byte counts every 300 ms and reports them as progress. CompleteReceiver calls
 * dealIfDownloadIdExist on completion, which stops polling and reports the file path, and calls
 * dealIfPackageExist once a package is installed. Each new download replaces the previous task, so
 * only the latest one is matched.
 */
package com.baidu.soleagencysdk.downloadapk;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.baidu.soleagencysdk.util.FileUtil;
import com.baidu.soleagencysdk.util.IoUtil;

import java.io.File;

public class DownloadAppxManager
{
    private DownloadTask mDownload;
    private DownloadManager mDownloadManager;
    /**
     * Created in the constructor, so it runs on the looper of the thread that first calls
     * getInstance; polling and its cancellation both go through it.
     */
    private Handler mHandler;

    public static DownloadAppxManager getInstance()
    {
        return SingletonHolder.instance;
    }

    private DownloadAppxManager()
    {
        mHandler = new Handler();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder
    {
        private static DownloadAppxManager instance = new DownloadAppxManager();
    }

    public void download(Context context, String url, String appxPkgname,
        CompleteReceiver.CompleteReceiverCallback callback)
    {
        DownloadManager manager;
        if (mDownloadManager == null)
        {
            mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        manager = mDownloadManager;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // SD卡存在则存储到外部目录,否则使用下载管理器的默认位置
        if (IoUtil.hasSdcard())
        {
            File appDir = Environment.getExternalStoragePublicDirectory(EXTERNAL_DIR_APPX);
            if (FileUtil.makeSureDirExists(appDir))
            {
                FileUtil.deleteFileInFolder(appDir, appxPkgname, "apk");
                // Without external storage no destination is set, so the file lands in the
                // download manager's default location.
                request.setDestinationInExternalPublicDir(EXTERNAL_DIR_APPX, appxPkgname + ".apk");
            }
        }
        request.setVisibleInDownloadsUi(true);
        request.setTitle("百度手机助手");
        long id = manager.enqueue(request);

        mDownload = new DownloadTask();
        mDownload.id = id;
        mDownload.packageName = appxPkgname;
        mDownload.callback = callback;

        // The first poll runs after 300 ms; after that the runnable reposts itself.
        mHandler.postDelayed(mDownloadProcessRunnale, 300);
    }

    /**
     * proc is {downloaded, total, status}; only the first two are forwarded, and calls for any id
     * other than the current task are ignored.
     */
    public void dealDownloadProcess(long id, int proc[])
    {
        if (mDownload == null || mDownload.id != id || mDownload.callback == null)
            return;

        if (proc == null || proc.length < 2)
        {
            return;
        }

        mDownload.callback.onDownloadProcess(proc[0], proc[1]);
    }

    public boolean dealIfDownloadIdExist(long id, String apkPath)
    {
        if (mDownload == null || mDownload.id != id || mDownload.callback == null)
            return false;

        // Stops polling, but mDownload is kept so the later package-added event can still match
        // its package name.
        mHandler.removeCallbacks(mDownloadProcessRunnale);
        mDownload.apkPath = apkPath;
        mDownload.callback.onDownloadAppFinish(null, apkPath);

        return true;
    }

    public boolean dealIfPackageExist(String packageName)
    {
        if (mDownload == null || mDownload.packageName.equals(packageName) == false
        || mDownload.callback == null)
        {
            return false;
        }

        mDownload.callback.onInstallAppFinish(null);
        mDownload.callback.onOpenAppFinish(null);

        return true;
    }


    private Runnable mDownloadProcessRunnale = new Runnable()
    {
        @Override
        public void run()
        {
            // Without a task the runnable returns without reposting, which ends the loop;
            // otherwise only removeCallbacks stops it.
            if (mDownload == null)
                return;

            getBytesAndStatus();
            mHandler.postDelayed(mDownloadProcessRunnale, 300);
        }
    };

    private class DownloadTask
    {
        public long id;
        public String packageName;
        public CompleteReceiver.CompleteReceiverCallback callback;
        public String apkPath;
    }

    private void getBytesAndStatus()
    {
        // The defaults are reported when the query returns no row, so the callback can receive -1
        // for both sizes.
        int[] bytesAndStatus = new int[] { -1, -1, 0 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownload.id);
        Cursor c = null;
        try
        {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst())
            {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }
        }

        // Routed through getInstance, which is this same object, so the stale-id check in
        // dealDownloadProcess applies here too.
        DownloadAppxManager.getInstance().dealDownloadProcess(mDownload.id, bytesAndStatus);
    }

    private static final String EXTERNAL_DIR_APPX = "soleagency/downloadapp";
}
