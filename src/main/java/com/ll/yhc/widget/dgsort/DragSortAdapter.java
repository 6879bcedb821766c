package com.ll.yhc.widget.dgsort;

import android.widget.BaseAdapter;

/**
 * DragSortGridView 的适配器：前 getDataListSize() 格是可拖动的数据，之后的格（如“添加”格）不参与拖动。
 */
public abstract class DragSortAdapter extends BaseAdapter {

    /** 拖动开始时取一份与 getCount() 等长的位置表 */
    public abstract MyReorderArray getReorderArray();

    public abstract int getDataListSize();

    /** 松手时调用：把 from 处的数据移到 to 处并刷新 */
    public abstract void onReOrderContent(int from, int to);
}
