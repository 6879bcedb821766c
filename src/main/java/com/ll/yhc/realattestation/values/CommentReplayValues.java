/*
 * Holds the content and create_time strings of a merchant reply to an order comment, exposed only
 * through getters and serializable.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 订单评论的商家回复
 */
public class CommentReplayValues implements Serializable {
    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
