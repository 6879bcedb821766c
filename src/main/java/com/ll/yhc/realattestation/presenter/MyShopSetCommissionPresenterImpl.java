/*
 * Drives the commission screen: it loads the shop's goods page by page and sets a commission on
 * one item or on many at once, reporting to a MyShopSetCommissionView. Loading and both setters
 * share onFail for every failure. The setters build a JSON body keyed by shop id "sid" and the
 * commission value. A single item adds one goods id and goods type id pair, and a batch adds an
 * "item_list" of such pairs.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.view.MyShopSetCommissionView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopSetCommissionPresenterImpl implements MyShopSetCommissionPresenter {
    private AttRequestModelImpl requestModel;
    private MyShopSetCommissionView commissionView;

    public MyShopSetCommissionPresenterImpl(MyShopSetCommissionView commissionView) {
        this.requestModel = AttRequestModelImpl.getInstance();
        this.commissionView = commissionView;
    }

    @Override
    public void getData(int pageNo) {
        requestModel.commissionGoodsList(pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                commissionView.onFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The "shop", "goods_list" and "page" parts are all required; if any is
                    // missing or malformed, the catch reports a parse error through onFail instead
                    // of a partial result.
                    JSONObject shopObject = result.getJSONObject("shop");
                    ShopBeanValues shopBeanValues = new Gson().fromJson(shopObject.toString(), ShopBeanValues.class);
                    JSONArray goodsArray = result.getJSONArray("goods_list");
                    ArrayList<GoodsBean> goodsList = new Gson().fromJson(goodsArray.toString(), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    JSONObject pageObj = result.getJSONObject("page");
                    Page page = new Gson().fromJson(pageObj.toString(), Page.class);
                    commissionView.onGetCommissionListSuccess(shopBeanValues, goodsList, page);
                } catch (Exception e) {
                    StatusValues values = new StatusValues();
                    values.setError_message("json解析异常");
                    commissionView.onFail(values);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void signCommissionSet(String sid, String commission, final String goodsId, String goodsTypeId) {
        try {
            JSONObject object = new JSONObject();
            object.put("sid", sid);
            object.put("commission", commission);
            object.put("gid", goodsId);
            object.put("gtid", goodsTypeId);

            // If a put fails, this call is skipped; the exception is only printed, so the view
            // gets no callback.
            requestModel.setSignCommission(object, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues values) {
                    commissionView.onFail(values);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    commissionView.onSignCommissionSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void batchCommissionSet(String sid, String commission, ArrayList<GoodsBean> goodsBeen) {
        try {
            JSONObject object = new JSONObject();
            object.put("sid", sid);
            object.put("commission", commission);
            // Each selected goods adds one {"gid", "gtid"} pair, all under the same commission;
            // e.g. two beans give a two-entry item_list. An empty list still sends an empty
            // item_list.
            JSONArray itemArray = new JSONArray();
            for (GoodsBean bean : goodsBeen) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("gid", bean.getId());
                // The type id comes from the bean's nested type. If getType() returns null, the
                // NullPointerException lands in the catch below and no request is sent.
                itemObj.put("gtid", bean.getType().getId());
                itemArray.put(itemObj);
            }
            object.put("item_list", itemArray);

            requestModel.setBatchCommission(object, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues values) {
                    commissionView.onFail(values);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    commissionView.onBatchCommissionSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
