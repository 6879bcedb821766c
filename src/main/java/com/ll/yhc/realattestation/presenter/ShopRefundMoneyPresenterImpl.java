/*
 * Packs the refund form into a JSON body and sends it through the shared AttRequestModelImpl, then
 * reports refundSuccess or refundFail to the view. Each key in the body has the same name as the
 * parameter it comes from. The reply body is not read.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.ShopRefundMoneyView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class ShopRefundMoneyPresenterImpl implements ShopRefundMoneyPresenter {

    private AttRequestModelImpl requestModel;
    private ShopRefundMoneyView refundMoneyView;
    public ShopRefundMoneyPresenterImpl(ShopRefundMoneyView refundMoneyView){
        this.requestModel = AttRequestModelImpl.getInstance();
        this.refundMoneyView = refundMoneyView;
    }

    @Override
    public void refundMoney(String account_name, String account_no, String payment_password, String bank_name, String bank_address) {
        try {
            // org.json removes the key when put is given a null value, so a null argument leaves
            // that field out of the body.
            JSONObject body = new JSONObject();
            body.put("account_name",account_name);
            body.put("account_no",account_no);
            body.put("payment_password",payment_password);
            body.put("bank_name",bank_name);
            body.put("bank_address",bank_address);
            requestModel.shop_Refund_Money(body, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues status) {
                    refundMoneyView.refundFail(status);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    refundMoneyView.refundSuccess();
                }
            });
        }catch (Exception e){
            // If building the body throws, the error is only logged: no request is sent and the
            // view gets no callback.
            e.printStackTrace();
        }
    }
}
