/*
 * Feeds SortBar with plain string titles. It keeps one direction flag, which applies to the
 * selected entry and which title shows as an arrow after its label.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序条：一排等宽的标题。点另一项时选中它并按 isUp=true 回调；再点已选中的项则切换升降（isUp 取反）。
 * 选中项红字，带 ▲（isUp）或 ▼。
 */
public class SortView extends SortBar {

    private List<String> titles = new ArrayList<>();
    private boolean isUp = true;
    private OnSortChangeListener onSortChangeListener;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSortArr(List<String> sortArr, int index) {
        // The list is kept by reference and has to be assigned before setItems, which calls title
        // through refresh.
        titles = sortArr;
        isUp = true;
        setItems(sortArr.size(), index);
    }

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }

    @Override
    protected void onItemClick(int position) {
        // Tapping the selected entry flips the direction, and tapping another entry selects it and
        // resets to up. For example, with entry 0 up, tapping 0 gives sort(0, false), and then
        // tapping 2 gives sort(2, true).
        if (position == selectedIndex) {
            isUp = !isUp;
        } else {
            selectedIndex = position;
            isUp = true;
        }
        refresh();
        // The listener is called after refresh, so the bar already shows the new state.
        if (onSortChangeListener != null) {
            onSortChangeListener.sort(selectedIndex, isUp);
        }
    }

    @Override
    protected String title(int i) {
        return i == selectedIndex ? titles.get(i) + (isUp ? " ▲" : " ▼") : titles.get(i);
    }

    public interface OnSortChangeListener {
        void sort(int sortIndex, boolean isUp);
    }
}
