/*
 * Fetches the delivery packages of an order and updates the express info of a delivery, for a
 * delivery view. The info response is built into a list of OrderDelivery objects. Each one is
 * mapped by Gson, then filled with its express info, trace list and goods list from nested JSON.
 * All three nested parts are optional per delivery. The list fields are rebuilt on every response,
 * so they only hold data from the latest parse.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.OrderDelivery;
import com.ll.yhc.values.OrderDeliveryGood;
import com.ll.yhc.values.OrderDeliveryInfo;
import com.ll.yhc.values.OrderDeliveryTrace;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.OrderDeliveryView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeliveryPresenterImpl implements OrderDeliveryPresenter {
    private BaseRequestModelImpl baseRequestModel;
    private OrderDeliveryView orderDeliveryView;
    /**
     * Replaced with a new list at the start of each info response. The view is given this list, so
     * later responses do not change a list already handed over.
     */
    private ArrayList<OrderDelivery> orderDeliveryDataList;
    /**
     * A new list is made for each delivery that has a "trace" array, so each delivery keeps its
     * own trace list even though this field is shared.
     */
    private ArrayList<OrderDeliveryTrace> orderDeliveryTraceDataList;
    private ArrayList<OrderDeliveryGood> orderDeliveryGoodDataList;

    public OrderDeliveryPresenterImpl(OrderDeliveryView orderDeliveryView) {
        this.orderDeliveryView = orderDeliveryView;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void checkDeliveryInfo(String orderId) {
        baseRequestModel.get_OrdersDeliveryInfo(orderId, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                orderDeliveryView.getOrderDeliveryInfoFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Reset before parsing, so after an error the catch sends only the deliveries
                // parsed so far in this response.
                orderDeliveryDataList = new ArrayList<>();
                try {
                    // When "deliver_list" is missing, no view callback fires at all for this
                    // response.
                    if (response.has("deliver_list")) {
                        JSONArray deliver_list = response.getJSONArray("deliver_list");
                        for (int idx = 0; idx < deliver_list.length(); idx++) {
                            JSONObject orderDeliveryJsonObj = deliver_list.getJSONObject(idx);
                            OrderDelivery orderDelivery = new Gson().fromJson(orderDeliveryJsonObj.toString(), OrderDelivery.class);
                            // Each nested part is set only when its key exists, so a delivery
                            // without "express_info", "trace" or "item_list" leaves those
                            // properties as Gson left them after mapping the delivery object.
                            if (orderDeliveryJsonObj.has("express_info")) {
                                JSONObject orderDeliveryInfoObj = orderDeliveryJsonObj.getJSONObject("express_info");
                                OrderDeliveryInfo orderDeliveryInfo = new Gson().fromJson(orderDeliveryInfoObj.toString(), OrderDeliveryInfo.class);
                                orderDelivery.setOrderDeliveryInfo(orderDeliveryInfo);
                            }
                            if (orderDeliveryJsonObj.has("trace")) {
                                orderDeliveryTraceDataList = new ArrayList<>();
                                JSONArray orderDeliveryTraceJsonArray = orderDeliveryJsonObj.getJSONArray("trace");
                                for (int jdx = 0; jdx < orderDeliveryTraceJsonArray.length(); jdx++) {
                                    JSONObject orderDeliveryTraceJsonObj = orderDeliveryTraceJsonArray.getJSONObject(jdx);
                                    OrderDeliveryTrace orderDeliveryTrace = new Gson().fromJson(orderDeliveryTraceJsonObj.toString(), OrderDeliveryTrace.class);
                                    orderDeliveryTraceDataList.add(orderDeliveryTrace);
                                }
                                orderDelivery.setOrderDeliveryTraceList(orderDeliveryTraceDataList);
                            }
                            if (orderDeliveryJsonObj.has("item_list")) {
                                orderDeliveryGoodDataList = new ArrayList<>();
                                JSONArray orderDeliveryGoodJsonArray = orderDeliveryJsonObj.getJSONArray("item_list");
                                for (int jdx = 0; jdx < orderDeliveryGoodJsonArray.length(); jdx++) {
                                    JSONObject orderDeliveryGoodJsonObj = orderDeliveryGoodJsonArray.getJSONObject(jdx);
                                    OrderDeliveryGood orderDeliveryGood = new Gson().fromJson(orderDeliveryGoodJsonObj.toString(), OrderDeliveryGood.class);
                                    orderDeliveryGoodDataList.add(orderDeliveryGood);
                                }
                                orderDelivery.setOrderDeliveryGoodList(orderDeliveryGoodDataList);
                            }
                            // A delivery is added only after all of its nested parts have parsed.
                            orderDeliveryDataList.add(orderDelivery);
                        }
                        orderDeliveryView.getOrderDeliveryInfoSuccess(orderDeliveryDataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException still reports success, with the deliveries finished before
                    // the error. For example, with three deliveries where the second has a
                    // malformed "trace", the view gets a list holding only the first.
                    orderDeliveryView.getOrderDeliveryInfoSuccess(orderDeliveryDataList);
                }
            }
        });
    }

    @Override
    public void updateDeliverExpress(String orderId, int expressId, String expressNo) {
        baseRequestModel.updateDeliverExpress(orderId, expressId, expressNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                orderDeliveryView.updateDeliverExpressFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The response body is not read, and any successful response counts as a completed
                // update.
                orderDeliveryView.updateDeliverExpressSuccess();
            }
        });
    }
}
