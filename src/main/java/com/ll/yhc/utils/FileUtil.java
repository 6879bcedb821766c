/*
 * Deletes and sizes files or whole directory trees recursively, and launches the system installer
 * for an APK. delete and getFileSize treat a null listFiles result as a plain file and recurse
 * into children otherwise. install chooses a content URI or a file URI by platform version.
 */
package com.ll.yhc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件工具：删除、求大小、安装 APK。
 */
public class FileUtil {

    /** 删除文件；目录连同里面的内容一起删 */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete only removes a directory once it is
        // empty.
        file.delete();
    }

    /** 文件字节数；目录为其中所有文件之和 */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, which is where recursion stops; an empty
        // directory counts as 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /** 打开系统安装界面安装 apk；Android 7.0 起经 FileProvider（授权名 包名 + ".fileprovider"）交出文件 */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
