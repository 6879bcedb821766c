/*
 * Fetches a shop's income by id through the AttRequestModelImpl singleton and passes two string
 * amounts to RevenueView.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.RevenueView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class RevenuePresenterImpl implements RevenuePresenter{

    private AttRequestModelImpl requestModel;
    private RevenueView revenueView;
    public RevenuePresenterImpl(RevenueView revenueView) {
        requestModel = AttRequestModelImpl.getInstance();
        this.revenueView = revenueView;
    }

    @Override
    public void getRevenue(String id) {
        requestModel.getShopIncom(id, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // "money" is required: getString throws when it is missing, the error is only
                    // printed, and the view gets no call. "withdraw_money" uses optString, so a
                    // missing value does not throw.
                    String money = response.getString("money");
                    String await = response.optString("withdraw_money");
                    revenueView.getSuccess(money,await);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues values) {
                revenueView.getFail(values);
            }
        });
    }
}
