/*
 * Adds up file sizes under the app's internal cache directory and, when external storage is
 * mounted, its external cache directory, then formats the total as text.
 */
package com.talletia.smarthome.cleanCache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Sizes the app's caches (internal, and external when mounted) for the about screen.
 */
public class CleanCacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Walks the tree recursively: a null or missing file counts 0, a plain file its length, a
     * directory the sum of its children; a directory whose child list comes back null also counts
     * 0.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 0 gives "0K"; below 1 KB "0K" too; then KB, MB, GB with two decimals. */
    public static String getFormatSize(double size) {
        // Each unit divides by 1024: 1536 bytes gives kb 1.5, so "1.50KB"; 5242880 bytes gives mb
        // 5.0, so "5.00MB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
