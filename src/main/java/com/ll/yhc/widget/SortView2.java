/*
 * Drives SortBar from maps the caller owns. title reads each map's "text" and "image" keys,
 * refresh writes the selection back into every map's "isSelected", and one direction string
 * applies to the selected entry. Entries without an arrow can be selected but not toggled.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排序条：每项是一个 map，"text" 标题，"image" 为 true 时带升降箭头，"isSelected" 标出选中项。
 * 点另一项时选中它并按 "DESC" 回调；再点带箭头的已选中项则在 "DESC"/"ASC" 间切换。
 */
public class SortView2 extends SortBar {

    private static final String DESC = "DESC";
    private static final String ASC = "ASC";

    private List<HashMap<String, Object>> sortArr = new ArrayList<>();
    private String descAsc = DESC;
    private OnSortChangeListener onSortChangeListener;

    public SortView2(Context context) {
        this(context, null);
    }

    public SortView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSortArr(List<HashMap<String, Object>> sortArr, int index) {
        // The maps are kept by reference, so the "isSelected" writes in refresh are visible to the
        // caller.
        this.sortArr = sortArr;
        descAsc = DESC;
        setItems(sortArr.size(), index);
    }

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }

    @Override
    protected void onItemClick(int position) {
        if (position == selectedIndex) {
            // Re-tapping a selected entry that has no arrow is ignored, with no refresh and no
            // callback.
            if (!hasArrow(position)) {
                return;
            }
            // For example, entry 1 has an arrow and is selected as "DESC"; tapping it again
            // reports sort(1, "ASC").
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
        // A missing key or a non-Boolean value counts as no arrow.
        return Boolean.TRUE.equals(sortArr.get(position).get("image"));
    }

    @Override
    protected void refresh() {
        for (int i = 0; i < sortArr.size(); i++) {
            // The maps are updated before super.refresh redraws the labels.
            sortArr.get(i).put("isSelected", i == selectedIndex);
        }
        super.refresh();
    }

    @Override
    protected String title(int i) {
        // String.valueOf turns a missing "text" into "null".
        String text = String.valueOf(sortArr.get(i).get("text"));
        if (hasArrow(i)) {
            // Entries with an arrow always show one. Unselected entries and a selected "DESC" show
            // ▼, and only a selected "ASC" shows ▲.
            text += i == selectedIndex && ASC.equals(descAsc) ? " ▲" : " ▼";
        }
        return text;
    }

    public interface OnSortChangeListener {
        void sort(int index, String descAsc);
    }
}
