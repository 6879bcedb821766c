/*
 * Wraps the com.zhy FlowLayout under this package and is built from code with no XML attributes.
 */
package com.ll.yhc.widget;

import android.content.Context;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 流式布局：子 View 从左到右排，一行放不下就换行；子 View 的外边距计入。
 */
public class MyViewGroup extends FlowLayout {

    public MyViewGroup(Context context) {
        super(context, null);
    }
}
