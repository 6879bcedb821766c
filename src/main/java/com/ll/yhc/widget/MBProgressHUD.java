/*
 * A dialog that the back key cannot cancel, with a progress spinner above a centred text line.
 * showString sets the text and then shows the dialog, so callers close it with dismiss.
 */
package com.ll.yhc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全屏加载框：转圈，可带一行文字。
 */
public class MBProgressHUD extends Dialog {

    private TextView textView;

    public MBProgressHUD(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp of padding converted to pixels; at density 2 that is 48px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setContentView(layout);
    }

    public void showString(String str) {
        textView.setText(str);
        show();
    }
}
