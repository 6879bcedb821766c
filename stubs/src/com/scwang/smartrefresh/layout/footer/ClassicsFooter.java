/*
 * Replacement for SmartRefreshLayout 1.0.x (not served by any registry reachable here): the footer
 * shown below the content while it is pulled up or loading more. It shows the state word that
 * SmartRefreshLayout gives it.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setTextColor(Color.DKGRAY);
        setTextSize(15);
        setText("上拉加载更多");
    }

    /** Called by SmartRefreshLayout when the pull or load-more state changes. */
    public void setStateText(CharSequence word) {
        setText(word);
    }
}
