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
 * 排序条：一排等宽的标题。点另一项时选中它并按 isUp=true 回调；再点已选中的项则切换升降（isUp 取反）。
 * 选中项红字，带 ▲（isUp）或 ▼。
 */
public class SortView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE4393C;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final List<TextView> items = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int selectedIndex = 0;
    private boolean isUp = true;
    private OnSortChangeListener onSortChangeListener;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSortArr(List<String> sortArr, int index) {
        titles = sortArr;
        selectedIndex = index;
        isUp = true;
        removeAllViews();
        items.clear();
        for (int i = 0; i < sortArr.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(textView);
        }
        refresh();
    }

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }

    private void onItemClick(int position) {
        if (position == selectedIndex) {
            isUp = !isUp;
        } else {
            selectedIndex = position;
            isUp = true;
        }
        refresh();
        if (onSortChangeListener != null) {
            onSortChangeListener.sort(selectedIndex, isUp);
        }
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            TextView textView = items.get(i);
            if (i == selectedIndex) {
                textView.setText(titles.get(i) + (isUp ? " ▲" : " ▼"));
                textView.setTextColor(COLOR_SELECTED);
            } else {
                textView.setText(titles.get(i));
                textView.setTextColor(COLOR_NORMAL);
            }
        }
    }

    public interface OnSortChangeListener {
        void sort(int sortIndex, boolean isUp);
    }
}
