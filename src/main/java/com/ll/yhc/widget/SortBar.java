/*
 * Shared base for the sort bars. setItems builds one equal-width TextView per entry and routes
 * each click to the subclass's onItemClick. refresh re-reads every label from the subclass's title
 * and recolours the entry at selectedIndex. Subclasses update selectedIndex and their own state in
 * onItemClick and then call refresh. Their data has to be in place before setItems, because
 * setItems ends by calling refresh.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序条的公共部分：一排等宽、可点的标题，选中项红字。SortView 和 SortView2 各自定下标题和点击的规则。
 */
abstract class SortBar extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE4393C;
    private static final int COLOR_NORMAL = 0xFF333333;

    /**
     * Runs parallel to the child views; refresh walks this list, not the children.
     */
    private final List<TextView> items = new ArrayList<>();
    protected int selectedIndex = 0;

    SortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Puts up one title per entry, with the one at index selected. */
    protected void setItems(int count, int index) {
        // Set before the views are built, so the first refresh already marks the right entry.
        selectedIndex = index;
        removeAllViews();
        items.clear();
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Copied into a final local so that each listener reports its own index.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            // Width 0 with weight 1 gives every entry an equal share of the bar.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(textView);
        }
        refresh();
    }

    protected abstract void onItemClick(int position);

    /** What entry i shows now. */
    protected abstract String title(int i);

    protected void refresh() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setText(title(i));
            items.get(i).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
