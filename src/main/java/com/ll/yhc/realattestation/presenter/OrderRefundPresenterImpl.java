/*
 * Sends a shop's refund decisions and refund-completion requests to the shared AttRequestModelImpl
 * singleton and routes each asynchronous outcome to OrderRefundView. Each method builds a
 * JSONObject body, hands it to the model with an anonymous callback, and that callback picks which
 * view method to call. All three request paths report errors through the same onRefundFail, so the
 * view cannot tell from the failure call which request failed.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.OrderRefundView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class OrderRefundPresenterImpl implements OrderRefundPresenter{

    private AttRequestModelImpl requestModel;
    private OrderRefundView refundView;
    public OrderRefundPresenterImpl(OrderRefundView refundView) {
        requestModel = AttRequestModelImpl.getInstance();
        this.refundView = refundView;
    }

    @Override
    public void refund(String id, String status, String reason) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id",id);
            obj.put("status",status);
            obj.put("reject_reason",reason);
            requestModel.shop_Refund(obj, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    refundView.onReJect();
                }

                @Override
                public void onError(StatusValues values) {
                    refundView.onRefundFail(values);
                }
            });
        }catch (Exception e){
            // A JSON-building exception or a synchronous exception from the model call is only
            // printed, so the view receives neither callback.
            e.printStackTrace();
        }
    }

    @Override
    public void refund(String id, String status, String reason, String password) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id",id);
            obj.put("status",status);
            obj.put("reject_reason",reason);
            obj.put("payment_password",password);
            requestModel.shop_Refund(obj, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    refundView.onRefundSuccess();
                }

                @Override
                public void onError(StatusValues values) {
                    refundView.onRefundFail(values);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void refundover(String id, String password) {
        try {
            JSONObject obj =new JSONObject();
            obj.put("id",id);
            obj.put("payment_password",password);
            requestModel.shop_Receive_Complete(obj, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    refundView.onRefundCompleteSuccess();
                }

                @Override
                public void onError(StatusValues values) {
                    refundView.onRefundFail(values);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
