/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds a
 * recursive byte count of both and formats the sum, and clearAllCache deletes everything inside
 * both while keeping the directories themselves.
 */
package com.fenvorix.xiuyan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        return formatSize(folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // A null external cache directory, as when shared storage is unavailable, or a missing
        // path counts as zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and that case is counted as an empty folder.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first, because File.delete fails on a directory that is not
            // empty.
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // For example, 1536 bytes is 1.5 KB and prints as 1.50KB, while 1023 stays 1023B;
        // Locale.US keeps the decimal separator a dot.
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
