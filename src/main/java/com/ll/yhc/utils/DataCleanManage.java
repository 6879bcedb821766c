/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * the external one too. Both methods rely on FileUtil for recursive sizing and deletion. Clearing
 * removes each directory's children but keeps the directories themselves.
 */
package com.ll.yhc.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理：内部缓存目录和外部缓存目录（已挂载时）。
 */
public class DataCleanManage {

    /** 缓存总大小，以 M 为单位保留两位小数，如 "1.25M" */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtil.getFileSize(context.getCacheDir());
        File externalCache = getExternalCacheDir(context);
        if (externalCache != null) {
            size += FileUtil.getFileSize(externalCache);
        }
        // Converts bytes to megabytes rounded half-up to two places. For example, 1310720 bytes is
        // exactly 1.25 and gives "1.25M", and an empty cache gives "0.00M".
        return new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    /** 清空缓存目录里的内容（目录本身保留） */
    public static void cleanApplicationData(Context context) {
        cleanDirectory(context.getCacheDir());
        // Passes null when external storage is not mounted, which cleanDirectory ignores.
        cleanDirectory(getExternalCacheDir(context));
    }

    private static File getExternalCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        }
        return null;
    }

    private static void cleanDirectory(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.delete(child);
            }
        }
    }
}
