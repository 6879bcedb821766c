/*
 * Loads the shopping cart and changes item amounts or removes items through the
 * BaseRequestModelImpl singleton, reporting to a ShopCartView. A cart load is parsed by the public
 * getShopCartList, which turns shop_cart_list into ShopCartValues with Gson and hands the list to
 * the view. Amount changes reach the view only when they fail, while deletions report both success
 * and failure. Tag and aCache are plain holders set and read from outside.
 */
package com.ll.yhc.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.ACache;
import com.ll.yhc.values.ShopCartValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.ShopCartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartPresenterImpl implements ShopCartPresenter {

    private ShopCartView shopCartView;


    private BaseRequestModelImpl baseRequestModel;
    private ArrayList<ShopCartValues> mList;
    private ACache aCache;

    private String Tag;

    /**
     * Both arguments are stored in the same field and the second assignment wins, so every
     * callback goes to shopCartView2.
     */
    public ShopCartPresenterImpl(ShopCartView shopCartView, ShopCartView shopCartView2) {
        this.shopCartView = shopCartView;

        baseRequestModel = BaseRequestModelImpl.getInstance();
        this.shopCartView = shopCartView2;
    }

    @Override
    public void onGetShopCartList(String retId) {
        baseRequestModel.get_ShopCartList(new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    getShopCartList(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(StatusValues status) {
                shopCartView.v_showMsg(status);
            }
        });

    }

    @Override
    public void onSetGoodsAmount(String shopId, String retId, String skuId, String goodsAmount, boolean operate) {

        baseRequestModel.get_SetGoodsAmount(retId, skuId, goodsAmount, operate, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // On success the change is only logged and the view is not notified.
                Log.e("success","修改成功");

            }

            @Override
            public void onError(StatusValues status) {
                shopCartView.v_showMsg(status);
            }
        });
    }

    @Override
    public void onDeleteGoods(String shopId, String retId, String skuId) {
        baseRequestModel.get_DeleteGoods(retId, skuId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                shopCartView.v_onDelSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                shopCartView.v_showMsg(status);
            }
        });
    }


    public void getShopCartList(JSONObject result) {
        // mList starts empty, so a response without shop_cart_list still reaches the view as an
        // empty list rather than null.
        mList = new ArrayList<>();
        try {
            if (result.has("shop_cart_list")) {
                JSONArray shopCartListJson = result.getJSONArray("shop_cart_list");
                Gson gson = new Gson();
                mList = gson.fromJson(shopCartListJson.toString(), new TypeToken<List<ShopCartValues>>() {
                }.getType());
            }
            shopCartView.v_onGetSuccess(mList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public ACache getaCache() {
        return aCache;
    }

    public void setaCache(ACache aCache) {
        this.aCache = aCache;
    }
}
