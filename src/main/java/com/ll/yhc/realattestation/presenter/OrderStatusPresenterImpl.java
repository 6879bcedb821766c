/*
 * Loads a shop's order list for a status and page, and submits shipping details for an order,
 * using the AttRequestModelImpl singleton and reporting to OrderStatusView. The list response is
 * parsed with Gson from three optional keys: "order_list", "page" and "shop". Shipping errors
 * reuse the list failure callback.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.OrderStatusView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderStatusPresenterImpl implements OrderStatusPresenter{

    private AttRequestModelImpl requestModel;
    private OrderStatusView orderStatusView;

    public OrderStatusPresenterImpl(OrderStatusView orderStatusView) {
        this.orderStatusView = orderStatusView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getOrderList(final String status,String pageNo) {
        // status and pageNo are passed unchanged to Shop_GetOrderList.
        requestModel.Shop_GetOrderList(status,pageNo, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try{
                    // The view always receives a non-null list: it stays empty when "order_list"
                    // is absent. By contrast, page and shop stay null when their keys are missing.
                    ArrayList<ShopOrderValues> newMData = new ArrayList<>();
                    ArrayList<ShopOrderValues> MData = null;
                    if(response.has("order_list")){
                        JSONArray jsonArray  = response.getJSONArray("order_list");
                        Gson gson = new Gson();
                        MData =gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<ShopOrderValues>>(){}.getType());
                        // Gson's parsed list is copied into the pre-made list. An "order_list" of
                        // [] therefore gives the view an empty list.
                        newMData.addAll(MData);
                    }
                    Page p = null;
                    if(response.has("page")){
                        JSONObject page = response.getJSONObject("page");
                        Gson gson = new Gson();
                        p = gson.fromJson(page.toString(),Page.class);
                    }
                    ShopBeanValues shopBeanValues = null;
                    if(response.has("shop")){
                        JSONObject shop = response.getJSONObject("shop");
                        Gson gson = new Gson();
                        shopBeanValues = gson.fromJson(shop.toString(),ShopBeanValues.class);
                    }
                    orderStatusView.getOrderListSuccess(newMData,p,shopBeanValues);
                }catch (Exception e){
                    // A parse failure is printed and reported to the view as a failure.
                    e.printStackTrace();
                    StatusValues values = new StatusValues();
                    // A fixed error message is set so the view's failure handler has text to show,
                    // because there is no server status here.
                    values.setError_message("json解析异常");
                    orderStatusView.getOrderListFail(values);
                }

            }

            @Override
            public void onError(StatusValues values) {
                orderStatusView.getOrderListFail(values);
            }
        });
    }

    @Override
    public void order_Send(String orderNo, String deliverNo, String expressId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("no",orderNo);
            obj.put("deliver_no",deliverNo);
            obj.put("express_id",expressId);
            requestModel.shop_Deliver_Send(obj, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    orderStatusView.sendSuccess();
                }

                @Override
                public void onError(StatusValues values) {
                    orderStatusView.getOrderListFail(values);
                }
            });
        }catch (Exception e){
            // JSON-building errors are only printed, and the view is not told.
            e.printStackTrace();
        }
    }
}
