/*
 * Formats millisecond timestamps with a SimpleDateFormat pattern in the default locale and time
 * zone, building a fresh formatter on each call.
 */
package com.ll.yhc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class DateUtil {

    /** 毫秒时间戳按 pattern（如 "yyyy-MM-dd HH:mm"）格式化 */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
