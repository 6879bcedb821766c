/*
 * A plain ScrollView that adds no behaviour of its own. It declares a nested OnScrollChanged
 * callback that carries the new and previous scroll positions.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView，附滚动位置回调接口 OnScrollChanged（商品详情页实现它）。
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollChanged {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }
}
