/*
 * Remembers only the last accepted click's id and time in static fields, so a different id always
 * passes. A rejected click leaves the time untouched, so diff is measured from the last accepted
 * click.
 */
package com.ll.yhc.utils;

/**
 * 防连点：同一个控件在 diff 毫秒内再次点击算作连点。
 */
public class ButtonUtils {

    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        if (lastButtonId == buttonId && time - lastClickTime < diff) {
            return true;
        }
        lastButtonId = buttonId;
        lastClickTime = time;
        return false;
    }
}
