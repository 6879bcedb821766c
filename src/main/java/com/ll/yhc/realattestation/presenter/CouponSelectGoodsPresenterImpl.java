/*
 * Loads goods categories and goods lists for choosing coupon goods, and passes the parsed results
 * to a view. Both methods call the base request model and convert the response's "list" array with
 * Gson. getGoodsTypeList produces CouponGoodsTypeValues and getGoodsListData produces
 * GoodsValues2. Each request reports errors through its own failure callback on the view.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.CouponGoodsTypeValues;
import com.ll.yhc.realattestation.values.GoodsValues2;
import com.ll.yhc.realattestation.view.CouponSelectGoodsView;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponSelectGoodsPresenterImpl implements CouponSelectGoodsPresenter {
    private CouponSelectGoodsView view;
    /**
     * Obtained through BaseRequestModelImpl.getInstance rather than constructed here.
     */
    private BaseRequestModelImpl baseRequestModel;

    public CouponSelectGoodsPresenterImpl(CouponSelectGoodsView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getGoodsTypeList() {
        baseRequestModel.getShopGoodsTypeList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.getGoodsTypeListFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    // A response without a "list" array throws JSONException, which is caught and
                    // printed; then neither getGoodsTypeListSuccess nor the failure callback runs.
                    List<CouponGoodsTypeValues> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<CouponGoodsTypeValues>>() {
                    }.getType());
                    view.getGoodsTypeListSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getGoodsListData( String keyword, int classify, int type) {
        baseRequestModel.getShopGoodsList(keyword, classify, type, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.getListDataFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    // Parsing matches the category list; an empty "list" array yields an empty
                    // list passed to getListDataSuccess.
                    List<GoodsValues2> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<GoodsValues2>>() {
                    }.getType());
                    view.getListDataSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
