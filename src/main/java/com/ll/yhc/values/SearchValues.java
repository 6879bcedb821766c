/*
 * Read-only holder for one hot-search entry: the text to show and its link.
 */
package com.ll.yhc.values;

/**
 * 热门搜索
 */
public class SearchValues {
    private String txt;
    private String url;

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }
}
