/*
 * Read-only holder for a conversation's last message text and its creation time as a string.
 */
package com.ll.yhc.values;

/**
 * 会话的最后一条消息
 */
public class MessageValues {
    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
