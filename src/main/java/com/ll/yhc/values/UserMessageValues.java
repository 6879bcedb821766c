/*
 * Read-only message record: numeric id, title, body, link, numeric status code, and creation time
 * kept as a string.
 */
package com.ll.yhc.values;

/**
 * 消息
 */
public class UserMessageValues {
    private int id;
    private String title;
    private String content;
    private String url;
    /**
     * The status is a raw int code; nothing in this class gives it a meaning.
     */
    private int status;
    private String create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
