package com.vlibrary.util;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of folders on disk.
 */
public class FileUtils {

    /** The size of everything in the folder in megabytes, e.g. "1.25M"; "0M" when empty or absent. */
    public static String getDirSize(File dir) {
        long bytes = sizeOf(dir);
        if (bytes == 0) {
            return "0M";
        }
        return String.format(Locale.US, "%.2fM", bytes / (1024f * 1024f));
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
