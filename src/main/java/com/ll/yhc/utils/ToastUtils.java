/*
 * Both methods show the given message as a short toast in the same way.
 */
package com.ll.yhc.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void ToastShortMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
