/*
 * Groups an append, a comment and a reply object into one Serializable entry; each part is held
 * independently and any of them may be null.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 订单评论用户回复
 */
public class CommentListValues implements Serializable{

    private CommentAppendValues append;
    private CommentValues comment;
    private CommentReplayValues reply;

    public CommentAppendValues getAppend() {
        return append;
    }

    public void setAppend(CommentAppendValues append) {
        this.append = append;
    }

    public CommentValues getComment() {
        return comment;
    }

    public void setComment(CommentValues comment) {
        this.comment = comment;
    }

    /**
     * Returns the CommentReplayValues held in the reply field, or null when it was not set.
     */
    public CommentReplayValues getReply() {
        return reply;
    }

    public void setReply(CommentReplayValues reply) {
        this.reply = reply;
    }
}
