/*
 * Queries merchant status through the shared AttRequestModelImpl and passes three string fields of
 * the reply to a ShopBusinessWebView. Request errors go to getStatusFail. A reply that lacks one
 * of the fields is only logged, and the view then gets neither callback.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.ShopBusinessWebView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class ShopBusinessWebPresenterImpl implements ShopBusinessWebPresenter {
    private ShopBusinessWebView shopBusinessWebView;
    private AttRequestModelImpl requestModel;

    public ShopBusinessWebPresenterImpl(ShopBusinessWebView shopBusinessWebView){
        this.requestModel = AttRequestModelImpl.getInstance();
        this.shopBusinessWebView = shopBusinessWebView;
    }

    @Override
    public void getStatus() {
        requestModel.shop_Merchant_Status(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                shopBusinessWebView.getStatusFail(status);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // All three fields are read before the view is called, so the view gets either
                    // every value or none of them.
                    String merchant_status = result.getString("merchant_status");
                    String type = result.getString("type");
                    String pay_status = result.getString("pay_status");
                    shopBusinessWebView.getStatusSuccess(merchant_status,type,pay_status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
