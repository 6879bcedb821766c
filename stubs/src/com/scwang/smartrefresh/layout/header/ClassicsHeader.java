/*
 * Replacement for SmartRefreshLayout 1.0.x (not served by any registry reachable here): the header
 * shown above the content while it is pulled down or refreshing. It shows the state word that
 * SmartRefreshLayout gives it and the time of the last update.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    private final TextView stateText;
    private final TextView timeText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        stateText = new TextView(context);
        stateText.setTextColor(Color.DKGRAY);
        stateText.setTextSize(15);
        stateText.setText("下拉可以刷新");
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(12);
        timeText.setVisibility(View.GONE);
        addView(stateText);
        addView(timeText);
    }

    public void setLastUpdateTime(Date time) {
        timeText.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time));
        timeText.setVisibility(View.VISIBLE);
    }

    /** Called by SmartRefreshLayout when the pull or refresh state changes. */
    public void setStateText(CharSequence word) {
        stateText.setText(word);
    }
}
