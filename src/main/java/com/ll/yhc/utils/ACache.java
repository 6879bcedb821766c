/*
 * Hands out one ACache per directory: get resolves the ACache folder inside the app cache
 * directory and returns the instance stored under its absolute path, or creates and stores one,
 * whose constructor makes the folder.
 */
package com.ll.yhc.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：缓存文件放在应用缓存目录下的 ACache 目录，同一目录只建一个实例。
 */
public class ACache {

    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }
}
