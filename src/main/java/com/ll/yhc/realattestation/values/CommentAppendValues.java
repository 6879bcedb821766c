/*
 * Holds the content and create_time strings of a follow-up to an order comment, exposed only
 * through getters and serializable as a whole.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 订单评论的追评
 */
public class CommentAppendValues implements Serializable {
    private String create_time;
    private String content;

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
