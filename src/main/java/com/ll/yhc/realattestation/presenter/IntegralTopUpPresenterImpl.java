/*
 * Starts a points top-up for a payment channel and amount through the shared base model and passes
 * the outcome to the view.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.view.IntegralTopUpView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class IntegralTopUpPresenterImpl implements IntegralTopUpPresenter {

    /**
     * 接口视图
     */
    private IntegralTopUpView view;
    /**
     * 数据模型
     */
    private BaseRequestModelImpl baseRequestModel;

    public IntegralTopUpPresenterImpl(IntegralTopUpView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void recharge(String channel, String amount) {
        // The amount stays a String throughout; no number parsing or range check is done here.
        baseRequestModel.integralRecharge(channel, amount, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.rechargeFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {

                // The whole response is forwarded unparsed, so the view reads whatever the top-up
                // returns.
                view.rechargeSucceed(response);
            }
        });
    }
}
