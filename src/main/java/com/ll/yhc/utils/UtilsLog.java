/*
 * Writes error-level log lines under one fixed tag.
 */
package com.ll.yhc.utils;

import android.util.Log;

/**
 * 日志。
 */
public class UtilsLog {

    private static final String TAG = "yhc";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
