/*
 * Sends a complaint about a comment and relays the result to a view. comPlain passes the comment
 * id and reason to the request model. Its callback maps an error status to onFail and any success
 * to onComplainSuccess, without reading the response body.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.ComplainCommentView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class ComplainCommentPresenterImpl implements ComplainCommentPresenter {

    private ComplainCommentView complainCommentView;
    /**
     * Set during field initialisation, so it is ready before the constructor body runs.
     */
    private AttRequestModelImpl requestModel = AttRequestModelImpl.getInstance();

    public ComplainCommentPresenterImpl(ComplainCommentView complainCommentView) {
        this.complainCommentView = complainCommentView;
    }

    @Override
    public void comPlain(String commentId, String reason) {

        requestModel.complainComment(commentId, reason, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues value) {
                complainCommentView.onFail(value);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                complainCommentView.onComplainSuccess();
            }
        });
    }
}
