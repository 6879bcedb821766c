package com.ll.yhc.realattestation.presenter;

/**
 * Function:商品详情
 */
public interface GoodsItemDetailsPresenter {

    /**
     * 回复评论
     *
     * @param commentId       评论ID
     * @param replyCommentStr 回复内容
     */
    void onReplyComment(String commentId, String replyCommentStr);
}
