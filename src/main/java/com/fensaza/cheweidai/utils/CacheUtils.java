/*
 * Measures and empties the app's internal and external cache directories. getCacheSize walks both
 * trees adding up file lengths and formats the byte total, and clearCache deletes everything
 * beneath both directories.
 */
package com.fensaza.cheweidai.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小统计与清除
 */
public class CacheUtils {

    /**
     * 缓存大小，如"0B"、"12.50KB"、"3.20MB"
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, and getFolderSize
        // counts that case as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 删除缓存目录中的所有文件，目录本身保留
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which is then counted as an empty folder.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // Emptied first because File.delete fails on a non-empty directory. The delete
                    // results are ignored, so files that cannot be removed simply stay.
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        String[] units = {"KB", "MB", "GB"};
        // No division below 1024 bytes, so 1023 gives "1023B".
        if (size < 1024) {
            return size + "B";
        }
        BigDecimal value = new BigDecimal(size);
        BigDecimal k = new BigDecimal(1024);
        int unit = -1;
        // Divides by 1024 until the value drops under 1024 or the unit reaches GB. 12800 gives
        // "12.50KB" and 3355443 gives "3.20MB", and larger sizes stay in GB, so 2048 GB prints as
        // "2048.00GB".
        while (value.compareTo(k) >= 0 && unit < units.length - 1) {
            value = value.divide(k, 10, RoundingMode.HALF_UP);
            unit++;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
