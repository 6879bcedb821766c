/*
 * Forwards a reply to a comment to the shared request model and tells the details view whether it
 * succeeded or failed. No parsing is done: the response body is ignored and only its arrival
 * matters.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.GoodsItemDetailsView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

/**
 * Function:商品详情Impl
 */
public class GoodsItemDetailsPresenterImpl implements GoodsItemDetailsPresenter{

    /**
     * 视图
     */
    private GoodsItemDetailsView itemDetailsView;
    /**
     * 数据模型
     */
    private AttRequestModelImpl attRequestModel;

    /**
     * @param itemDetailsView 视图
     */
    public GoodsItemDetailsPresenterImpl(GoodsItemDetailsView itemDetailsView) {
        this.itemDetailsView = itemDetailsView;
        attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void onReplyComment(String commendId, String replyCommentStr) {
        // The ID and reply text are passed through unchanged; this method checks neither for null
        // nor for empty text.
        attRequestModel.replyComment(commendId, replyCommentStr, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                itemDetailsView.onFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                itemDetailsView.onReplyCommentSuccess();
            }
        });
    }
}
