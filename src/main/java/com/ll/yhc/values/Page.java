/*
 * Read-only paging info: the number of pages and the total number of items.
 */
package com.ll.yhc.values;

/**
 * 分页信息
 */
public class Page {
    private int pageCount;
    private int totalCount;

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
