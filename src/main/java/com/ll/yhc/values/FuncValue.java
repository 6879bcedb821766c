/*
 * Pairs a resource id with a display name. Both are set only through the constructor, since there
 * are no setters.
 */
package com.ll.yhc.values;

/**
 * 首页功能入口：图标与名称
 */
public class FuncValue {
    private int resId;
    private String name;

    public FuncValue(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
