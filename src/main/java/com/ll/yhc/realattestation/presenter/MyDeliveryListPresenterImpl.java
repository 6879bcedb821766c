/*
 * Loads the seller's delivery template list and marks one template as the default, passing each
 * outcome to a MyDeliveryListView. Both calls go through the request model obtained in the
 * constructor and are asynchronous. Results come back only through the HttpRequestCallBack, so the
 * view hears about success or failure later, never from the method's return.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.DeliveryValues;
import com.ll.yhc.realattestation.view.MyDeliveryListView;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的快递单列表
 */
public class MyDeliveryListPresenterImpl implements MyDeliveryListPresenter {

    private MyDeliveryListView deliveryListView;
    private AttRequestModelImpl attRequestModel;

    public MyDeliveryListPresenterImpl(MyDeliveryListView deliveryListView) {
        this.deliveryListView = deliveryListView;
        this.attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getMyDeliveryList() {
        attRequestModel.getMyDeliveryList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                deliveryListView.getFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Gson gson = new Gson();
                    // Maps the required "deliver_template_list" array to DeliveryValues; Gson
                    // builds an ArrayList for a List type, so the assignment holds. A missing
                    // array or bad JSON throws, and the catch only prints it, so neither view
                    // callback runs.
                    ArrayList<DeliveryValues> delivery_template_list = gson.fromJson(result.getJSONArray("deliver_template_list").toString(), new TypeToken<List<DeliveryValues>>() {
                    }.getType());
                    deliveryListView.getSuccess(delivery_template_list);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setDeliveryDefault(String deliverid) {
        attRequestModel.setDeliveryDefault(deliverid, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                deliveryListView.setDefaultFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The response body is not read; any success reply counts.
                deliveryListView.setDefaultSuccess();
            }
        });
    }
}
