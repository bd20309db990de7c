package com.baidu.soleagencysdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class IoUtil
{
    public static boolean hasSdcard()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The folder of that name on the external storage, made if need be; "" when there is none.
     */
    public static String getFolderOnSDCard(String folderName)
    {
        if (!hasSdcard())
        {
            return "";
        }
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        return FileUtil.makeSureDirExists(folder) ? folder.getAbsolutePath() : "";
    }

    /**
     * The file path behind a file:// uri, or behind a content:// uri whose provider tells it (_data).
     */
    public static String getFilePathFromUri(Context context, Uri uri)
    {
        if (null == uri)
        {
            return null;
        }
        if (null == uri.getScheme() || ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
        {
            return uri.getPath();
        }
        String path = null;
        Cursor c = null;
        try
        {
            c = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
            if (c != null && c.moveToFirst())
            {
                path = c.getString(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }
        }
        return path;
    }
}
