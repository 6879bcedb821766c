package com.ll.yhc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排序条：每项是一个 map，"text" 标题，"image" 为 true 时带升降箭头，"isSelected" 标出选中项。
 * 点另一项时选中它并按 "DESC" 回调；再点带箭头的已选中项则在 "DESC"/"ASC" 间切换。
 */
public class SortView2 extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE4393C;
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final String DESC = "DESC";
    private static final String ASC = "ASC";

    private final List<TextView> items = new ArrayList<>();
    private List<HashMap<String, Object>> sortArr = new ArrayList<>();
    private int selectedIndex = 0;
    private String descAsc = DESC;
    private OnSortChangeListener onSortChangeListener;

    public SortView2(Context context) {
        this(context, null);
    }

    public SortView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSortArr(List<HashMap<String, Object>> sortArr, int index) {
        this.sortArr = sortArr;
        selectedIndex = index;
        descAsc = DESC;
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
            if (!hasArrow(position)) {
                return;
            }
            descAsc = DESC.equals(descAsc) ? ASC : DESC;
        } else {
            selectedIndex = position;
            descAsc = DESC;
        }
        refresh();
        if (onSortChangeListener != null) {
            onSortChangeListener.sort(selectedIndex, descAsc);
        }
    }

    private boolean hasArrow(int position) {
        return Boolean.TRUE.equals(sortArr.get(position).get("image"));
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            HashMap<String, Object> map = sortArr.get(i);
            boolean selected = i == selectedIndex;
            map.put("isSelected", selected);
            String text = String.valueOf(map.get("text"));
            if (hasArrow(i)) {
                text += selected && ASC.equals(descAsc) ? " ▲" : " ▼";
            }
            TextView textView = items.get(i);
            textView.setText(text);
            textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnSortChangeListener {
        void sort(int index, String descAsc);
    }
}
