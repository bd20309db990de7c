package com.baidu.soleagencysdk.util;

import java.io.File;

public class FileUtil
{
    public static boolean makeSureDirExists(File dir)
    {
        return null != dir && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Deletes the files in folder named prefix*.extension, such as the apk an earlier
     * download left there (DownloadManager adds "-1", "-2" ... to a name already taken).
     */
    public static void deleteFileInFolder(File folder, String prefix, String extension)
    {
        File[] files = null == folder ? null : folder.listFiles();
        if (null == files)
        {
            return;
        }
        for (File file : files)
        {
            String name = file.getName();
            if (file.isFile() && name.startsWith(prefix) && name.endsWith("." + extension))
            {
                file.delete();
            }
        }
    }
}
