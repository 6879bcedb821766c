/*
 * Read-only holder for a home-page notice: its title and the link it points to.
 */
package com.ll.yhc.values;

/**
 * 首页公告
 */
public class NoticeValue {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
