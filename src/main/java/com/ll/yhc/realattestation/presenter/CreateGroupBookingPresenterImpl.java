/*
 * Submits a group booking and reports the result to a view. submitData passes the id, title, end
 * time, success time and goods list straight to createGroupBooking. An error status goes to
 * submitDataFailure and any success to submitDataSucceed; the response body is not used.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.view.CreateGroupBookingView;
import com.ll.yhc.values.GroupBookingGoods;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONObject;

/**
 * <b>描述:</b><br>
 * 提交数据
 */
public class CreateGroupBookingPresenterImpl implements CreateGroupBookingPresenter {
    private CreateGroupBookingView view;
    private BaseRequestModelImpl baseRequestModel;

    public CreateGroupBookingPresenterImpl(CreateGroupBookingView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void submitData(int id, String title, String endTime, String successTime, List<GroupBookingGoods> goodsList) {
        // No validation happens here, so an empty title or goods list reaches the request model as
        // given.
        baseRequestModel.createGroupBooking(id, title, endTime, successTime, goodsList, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.submitDataFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.submitDataSucceed();
            }
        });
    }
}
