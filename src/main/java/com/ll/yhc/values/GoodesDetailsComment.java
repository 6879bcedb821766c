/*
 * Extends CommentListValues with the commenter and two CommentAppendOrReplayValues slots, one for
 * the append and one for the reply. These three fields have only setters here, so they are filled
 * by the code that builds the entry. The nested class is Serializable, so the whole entry can be
 * serialized together with these fields.
 */
package com.ll.yhc.values;

import com.ll.yhc.realattestation.values.CommentListValues;

import java.io.Serializable;

/**
 * 商品详情的评论. A comment-list entry ({comment, append, reply}) as the comment tab's list shows it.
 */
public class GoodesDetailsComment extends CommentListValues implements Serializable {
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
