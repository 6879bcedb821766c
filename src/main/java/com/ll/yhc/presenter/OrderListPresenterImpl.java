/*
 * Loads a user's orders page by page and hands them to an OrderListView. Both methods ask the
 * shared BaseRequestModelImpl singleton for orders of the given type and parse the order_list
 * array and optional page object with Gson. They send results to different view callbacks: the
 * first load uses initData, showNoOrderView and showFailView, while later pages use loadMoreData,
 * noMoreOrder and getMoreFail. No state is kept between calls, so the caller tracks which page to
 * request next.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.Order;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.OrderListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListPresenterImpl implements OrderListPresenter {

    private OrderListView view;
    private BaseRequestModelImpl model;

    public OrderListPresenterImpl(OrderListView view) {

        this.view = view;
        model = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getOrderList(int orderType) {
        // The order type goes as search_status. The first load always sends -1 as the page, while
        // getMoreOrderList passes on the caller's page.
        model.getOrderList(orderType, -1, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                try {
                    // A missing order_list key makes getJSONArray throw, so that case lands in the
                    // catch below as a data error, not in the empty-list branch.
                    JSONArray orderList = result.getJSONArray("order_list");
                    if (orderList != null && orderList.length() > 0) {
                        List<Order> mList = gson.fromJson(orderList.toString(), new TypeToken<List<Order>>() {
                        }.getType());
                        // page stays null when the response has no page object, and the view then
                        // receives null.
                        Page page = null;
                        if (result.has("page")) {
                            JSONObject pageJson = result.getJSONObject("page");
                            page = gson.fromJson(pageJson.toString(), Page.class);
                        }
                        view.initData(mList, page);
                    }else {
                        view.showNoOrderView();
                    }
                } catch (Exception e) {
                    StatusValues sv = new StatusValues();
                    sv.setError("DATA_ERROR");
                    sv.setError_message("数据异常");
                    view.showFailView(sv);
                }

            }

            @Override
            public void onError(StatusValues status) {
                view.showFailView(status);
            }
        });
    }

    @Override
    public void getMoreOrderList(int orderType, int pageNo) {
        model.getOrderList(orderType, pageNo, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                try {
                    JSONArray orderList = result.getJSONArray("order_list");
                    if (orderList != null && orderList.length() > 0) {
                        List<Order> mList = gson.fromJson(orderList.toString(), new TypeToken<List<Order>>() {
                        }.getType());
                        Page page = null;
                        if (result.has("page")) {
                            JSONObject pageJson = result.getJSONObject("page");
                            page = gson.fromJson(pageJson.toString(), Page.class);
                        }
                        view.loadMoreData(mList, page);
                    }else {
                        // An empty array on a later page means the list has ended rather than that
                        // the user has no orders, so it maps to noMoreOrder instead of
                        // showNoOrderView.
                        view.noMoreOrder();
                    }
                } catch (Exception e) {
                    StatusValues sv = new StatusValues();
                    sv.setError("DATA_ERROR");
                    sv.setError_message("数据异常");

                    view.getMoreFail(sv);
                }
            }

            @Override
            public void onError(StatusValues status) {
                view.getMoreFail(status);
            }
        });
    }
}
