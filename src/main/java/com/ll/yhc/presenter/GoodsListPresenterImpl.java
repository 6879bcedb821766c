/*
 * Fetches goods lists for a view through the shared request model, using several overloads that
 * differ only in which filters they pass, such as keywords, type, shop or category id. Every
 * overload sends failures straight to v_onGetGoodsListFail. Every success goes through ansyData,
 * which turns the JSON response into goods, paging info and banners and hands all three to the
 * view in one call. Paging info is kept in a field, so each response builds on the state left by
 * the ones before it.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.Good;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GoodsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表controller
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {
    private BaseRequestModelImpl baseRequestModel;
    private GoodsListView goodsListView;
    private ArrayList<Good> dataList;
    /**
     * Holds the paging info from the most recent response that carried a "page" object. If a later
     * response has no "page" key, the old value is passed to the view again, or null if no page
     * has arrived yet.
     */
    private Page mPage;

    public GoodsListPresenterImpl(GoodsListView goodsListView) {
        this.goodsListView = goodsListView;
        // The request model is a shared singleton, so every presenter instance sends its requests
        // through the same object.
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getGoodsListByCategory(String keywords, String typeId, String shopId, String sortType, String order, int page) {
        baseRequestModel.get_GoodsList(keywords, typeId, shopId, sortType, order, page, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                goodsListView.v_onGetGoodsListFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                ansyData(response);
            }
        });
    }


    @Override
    public void getGoodsListByCategory(String categoryId,String sortType, String order, int page) {
        // The category id arrives as text and is turned into an int before the request is sent. A
        // non-numeric id such as "abc" throws NumberFormatException here, and then no request is
        // made and no view callback fires.
        baseRequestModel.get_GoodsList(Integer.parseInt(categoryId),sortType, order, page, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                goodsListView.v_onGetGoodsListFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                ansyData(response);
            }
        });
    }

    @Override
    public void getGoodsListByKeywords(String keywords, String sortType, String order, int page) {
        baseRequestModel.get_GoodsList(keywords, sortType, order, page, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                goodsListView.v_onGetGoodsListFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                ansyData(response);
            }
        });
    }

    @Override
    public void getGoodsListByKeywords(String keywords, String shopId, String sortType, String order, int page) {
        baseRequestModel.get_GoodsList(keywords, shopId, sortType, order, page, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                goodsListView.v_onGetGoodsListFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                ansyData(response);
            }
        });
    }

    @Override
    public void getGoodsList(Map<String, Object> params) {
        baseRequestModel.getGoodsList(params, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                goodsListView.v_onGetGoodsListFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                ansyData(response);
            }
        });
    }

    /**
     * Builds three results from one response: a list of goods (empty if "goods_list" is missing),
     * the page (see mPage), and a banner list (empty if "banner_list" is missing). It then makes
     * one success call to the view.
     */
    private void ansyData(JSONObject response) {
        ArrayList<Good> datas = new ArrayList<>();
        try {
            if (response.has("goods_list")) {
                JSONArray goods_list = response.getJSONArray("goods_list");
                for (int idx = 0; idx < goods_list.length(); idx++) {
                    JSONObject goodJsonObj = goods_list.getJSONObject(idx);
                    // Each array element is turned back into a string and mapped onto Good by
                    // Gson, matching JSON keys to field names.
                    Good good = new Gson().fromJson(goodJsonObj.toString(), Good.class);
                    datas.add(good);
                }
            }
            if (response.has("page")) {
                JSONObject pageObject = response.getJSONObject("page");
                mPage = new Gson().fromJson(pageObject.toString(), Page.class);
            }
            // Starts as an empty list so the view gets an empty banner list, not null, when the
            // response has no banners.
            List<IndexAdValues> adValuesList = new ArrayList<>();
            if (response.has("banner_list")) {
                JSONArray bannerJsonArray = response.optJSONArray("banner_list");
                adValuesList = new Gson().fromJson(bannerJsonArray.toString(), new TypeToken<List<IndexAdValues>>() {
                }.getType());
            }
            goodsListView.v_onGetGoodsListSuccess(datas, mPage, adValuesList);
        } catch (JSONException e) {
            // A JSONException only prints the stack trace, and v_onGetGoodsListSuccess is not
            // reached for that response.
            e.printStackTrace();
        }
    }


}
