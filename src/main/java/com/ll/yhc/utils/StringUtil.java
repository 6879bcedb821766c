/*
 * Small helpers: a null-or-empty string check, reading the app's version name, comparing dotted
 * version strings by number, and sizing a ListView so it shows every row without scrolling.
 */
package com.ll.yhc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 字符串与杂项工具。
 */
public class StringUtil {

    /** null 或空串 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 当前版本名，取不到时为 "" */
    public static String getVersion(Context context) {
        try {
            // versionName can be null in the package info, so it becomes an empty string, the same
            // as the not-found case.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 逐段比较版本号，a 较新返回正数 */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            // A missing segment counts as 0, so "1.2" equals "1.2.0". Segments compare as numbers,
            // so "1.10" is newer than "1.9". A non-numeric segment makes parseInt throw
            // NumberFormatException.
            int p = k < x.length ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length ? Integer.parseInt(y[k]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** 把 ListView 的高度设为全部行（含分割线）的高度 */
    public static void listAutoHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // When the width is known, rows are measured at most that wide. Before layout the width is
        // 0, so rows are measured without a width limit.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 40px rows with 2px dividers and no padding give
        // 120 + 2×2 = 124.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
