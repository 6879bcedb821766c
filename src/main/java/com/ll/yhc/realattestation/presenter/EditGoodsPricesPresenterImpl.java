/*
 * Sends a change to an order's discount money and delivery fee, and reports the result to a view.
 * onEditPrice builds a JSON body from the order number and the two amounts and posts it through
 * updateOrderPrice. Errors are mapped to onFail and success to onUpdatePriceSuccess.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.EditGoodsPricesView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class EditGoodsPricesPresenterImpl implements EditGoodsPricesPresenter {

    private EditGoodsPricesView pricesView;
    private AttRequestModelImpl requestModel;

    public EditGoodsPricesPresenterImpl(EditGoodsPricesView pricesView) {
        this.pricesView = pricesView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void onEditPrice(String no, String money, String yunfei) {

        try {
            // The amounts stay strings in the body, under "merchant_discount_money" and
            // "deliver_fee"; no numeric conversion is done here.
            JSONObject object = new JSONObject();
            object.put("no", no);
            object.put("merchant_discount_money", money);
            object.put("deliver_fee", yunfei);


            requestModel.updateOrderPrice(object, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues statusValues) {
                    pricesView.onFail(statusValues);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    pricesView.onUpdatePriceSuccess();
                }
            });


        }catch (Exception e){
            // A failure while building the body or starting the request becomes a StatusValues
            // carrying a JSON error message. The view then hears of it through the same onFail
            // path as server errors.
            StatusValues values=new StatusValues();
            values.setError_message("json解析异常");
            pricesView.onFail(values);
            e.printStackTrace();
        }
    }
}
