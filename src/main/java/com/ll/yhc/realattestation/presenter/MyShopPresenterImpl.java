/*
 * Loads the current shop's details and hands them to a MyShopView, either as a parsed MyShopValues
 * or as the failure status.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.MyShopValues;
import com.ll.yhc.realattestation.view.MyShopView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class MyShopPresenterImpl implements MyShopPresenter {
    private MyShopView shopView;
    private AttRequestModelImpl requestModel;

    public MyShopPresenterImpl(MyShopView shopView) {
        this.shopView = shopView;
        this.requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getShopInfo() {
        requestModel.getMyShopInfo(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                shopView.getFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The whole response object is mapped onto MyShopValues, not a nested field. There
                // is no try here, so a Gson parse exception is not caught in this method.
                MyShopValues shopBean = new Gson().fromJson(result.toString(), MyShopValues.class);
                shopView.getSuccess(shopBean);
            }
        });
    }
}
