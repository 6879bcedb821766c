/*
 * Searches orders by free text through getSerachOrder on the AttRequestModelImpl singleton. It
 * parses the same optional "order_list", "page" and "shop" keys as the order status list into
 * SearchGoodsListView.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.SearchGoodsListView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchGoodsListPresenterImpl implements SearchGoodsListPresenter{

    private SearchGoodsListView searchGoodsListView;
    private AttRequestModelImpl requestModel;

    public SearchGoodsListPresenterImpl(SearchGoodsListView searchGoodsListView) {
        this.searchGoodsListView = searchGoodsListView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getSearchList(String text) {
        requestModel.getSerachOrder(text, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject obj) {
                try{
                    // The view always gets a non-null list, which is empty when "order_list" is
                    // absent. Page and shop may be null.
                    ArrayList<ShopOrderValues> newMData = new ArrayList<>();
                    ArrayList<ShopOrderValues> MData = null;
                    if(obj.has("order_list")){
                        JSONArray jsonArray  = obj.getJSONArray("order_list");
                        Gson gson = new Gson();
                        MData =gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<ShopOrderValues>>(){}.getType());
                        newMData.addAll(MData);
                    }
                    Page p = null;
                    if(obj.has("page")){
                        JSONObject page = obj.getJSONObject("page");
                        Gson gson = new Gson();
                        p = gson.fromJson(page.toString(),Page.class);
                    }
                    ShopBeanValues shopBeanValues = null;
                    if(obj.has("shop")){
                        JSONObject shop = obj.getJSONObject("shop");
                        Gson gson = new Gson();
                        shopBeanValues = gson.fromJson(shop.toString(),ShopBeanValues.class);
                    }
                    searchGoodsListView.getOrderListSuccess(newMData,p,shopBeanValues);
                }catch (Exception e){
                    // Unlike the order status presenter, a parse failure here is only printed, so
                    // the view gets no success or failure call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues values) {
                searchGoodsListView.getOrderListFail(values);
            }
        });
    }
}
