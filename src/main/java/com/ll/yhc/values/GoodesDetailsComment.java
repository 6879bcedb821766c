package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 商品详情的评论
 */
public class GoodesDetailsComment implements Serializable {
    private CommentUser commentUser;
    private CommentAppendOrReplayValues commentAppendValues;
    private CommentAppendOrReplayValues commentReplayValues;

    public void setCommentUser(CommentUser commentUser) {
        this.commentUser = commentUser;
    }

    public void setCommentAppendValues(CommentAppendOrReplayValues commentAppendValues) {
        this.commentAppendValues = commentAppendValues;
    }

    public void setCommentReplayValues(CommentAppendOrReplayValues commentReplayValues) {
        this.commentReplayValues = commentReplayValues;
    }

    /**
     * 追评或回复
     */
    public static class CommentAppendOrReplayValues implements Serializable {
    }
}
