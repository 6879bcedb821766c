/*
 * Read-only category entry: a name, a link, and a selected flag that has no setter, so it keeps
 * the value it was created with.
 */
package com.ll.yhc.values;

/**
 * 分类
 */
public class SuperMarketSort {
    private String name;
    private String url;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }
}
