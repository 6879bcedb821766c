/*
 * Loads and deletes favourite shops through the singleton request model, using the same pattern as
 * the product favourites with one nested layer fewer. Each "fav_list" entry becomes a CollectShop,
 * and its "shop" object is mapped to CollectShopValues and attached. Paging info from "page" is
 * sent to the view along with the list.
 */
package com.ll.yhc.presenter;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CollectShop;
import com.ll.yhc.values.CollectShopValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.CollectShopView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectShopListPresentImpl implements CollectShopListPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private CollectShopView shopCollectView;
    private ArrayList<CollectShop> dataList;
    /**
     * Kept between calls, so a response missing "page" reuses the earlier page info.
     */
    private Page mPage;

    public CollectShopListPresentImpl(CollectShopView shopCollectView,SharedPreferences sp) {
        this.shopCollectView = shopCollectView;
        baseRequestModel = BaseRequestModelImpl.getInstance();

    }

    @Override
    public void getShopCollectList(int type) {

        // The type value goes to the model unchanged.
        baseRequestModel.get_CollectShopList(type,new HttpRequestCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Empty default, so the view is called with an empty list when "fav_list" is
                // absent.
                dataList = new ArrayList<>();
                try {
                    if (jsonObject.has("fav_list")) {
                        //收藏店铺列表
                        JSONArray arrays = jsonObject.getJSONArray("fav_list");
                        for (int i = 0; i < arrays.length(); i++) {
                            JSONObject obj = arrays.getJSONObject(i);
                            // Gson maps only the top-level entry fields; the nested shop is parsed
                            // separately just below.
                            CollectShop collectShop = new Gson().fromJson(obj.toString(),CollectShop.class);
                            //店铺信息
                            if (obj.has("shop")) {
                                JSONObject shopObject = obj.getJSONObject("shop");
                                // Entries without "shop" are still added, with no shop values
                                // attached.
                                CollectShopValues collectShopValues = new Gson().fromJson(shopObject.toString(),CollectShopValues.class);
                                collectShop.setShopCollectValues(collectShopValues);
                            }

                            dataList.add(collectShop);
                        }
                    }

                    if (jsonObject.has("page")) {
                        //分页器
                        JSONObject pageObject = jsonObject.getJSONObject("page");
                        mPage = new Gson().fromJson(pageObject.toString(),Page.class);
                    }
                    // Reached only if no exception was thrown; a parse failure is printed, and the
                    // view gets no callback at all.
                    shopCollectView.v_getShopCollectListSuccess(dataList,mPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues statusValues) {
                shopCollectView.v_getShopCollectListFail(statusValues);
            }
        });
    }

    @Override
    public void deleteCollectShop(int id) {

        baseRequestModel.deleteCollectShop(id,new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                // Only the arrival of a success response matters; the body is not read.
                shopCollectView.v_deleteShopCollectSuccess();
            }

            @Override
            public void onError(StatusValues statusValues) {

                // Unlike the product presenter, delete failures here have their own view callback.
                shopCollectView.v_deleteShopCollectFail(statusValues);
            }
        });
    }
}
