/*
 * Sets the window's status bar color and switches status bar text between dark and light. Each
 * change sits behind an API level check, so on older devices the call does nothing.
 */
package com.ll.yhc.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏颜色和文字深浅
 */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        immersive(activity.getWindow(), Color.TRANSPARENT);
    }

    public static void immersive(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    /** dark 为 true 时状态栏文字用深色 */
    public static void darkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; every other system UI flag read
            // from the decor view stays as it was.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
