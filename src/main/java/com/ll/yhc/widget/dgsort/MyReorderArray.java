package com.ll.yhc.widget.dgsort;

/**
 * 拖动中的位置表：第 slot 格当前显示原来第几项。
 */
public class MyReorderArray {

    private final int[] order;

    public MyReorderArray(int size) {
        order = new int[size];
        for (int i = 0; i < size; i++) {
            order[i] = i;
        }
    }

    /** 把 from 格的项挪到 to 格，中间的项顺次让位 */
    void move(int from, int to) {
        int item = order[from];
        if (from < to) {
            System.arraycopy(order, from + 1, order, from, to - from);
        } else {
            System.arraycopy(order, to, order, to + 1, from - to);
        }
        order[to] = item;
    }

    /** 原来第 position 项现在在哪一格 */
    int indexOf(int position) {
        for (int i = 0; i < order.length; i++) {
            if (order[i] == position) {
                return i;
            }
        }
        return position;
    }
}
