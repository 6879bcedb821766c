/*
 * Loads a page of goods for the management screen, and sends single status changes and batch
 * refresh requests, all through the shared request model, reporting each outcome to the view. The
 * list call uses Gson to parse the goods_list array and the page object from the response before
 * handing both to the view. The two write calls ignore the response body. Refresh errors are
 * reported through the same setGoodsStatusFail callback as status changes.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.realattestation.view.GoodsMangerView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function:商品管理Impl
 */
public class GoodsMangerPresenterImpl implements GoodsMangerPresenter {

    /**
     * 视图
     */
    private GoodsMangerView goodsMangerView;
    /**
     * 数据模型
     */
    private AttRequestModelImpl requestModel;

    /**
     * @param goodsMangerView 视图
     */
    public GoodsMangerPresenterImpl(GoodsMangerView goodsMangerView) {
        this.goodsMangerView = goodsMangerView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getGoodsList(String status, String sort, String order, int pageNo) {
        // Filters and paging are passed to the model as given; the interface describes status as
        // on/off and order as DESC/ASC, but nothing here checks them.
        requestModel.getGoodsList(status, sort, order, pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                goodsMangerView.getListFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // 解析集合
                    JSONArray coupon_list = response.getJSONArray("goods_list");
                    // The array is turned back into a string and parsed again by Gson; the
                    // ArrayList assignment works because Gson builds an ArrayList for a List type.
                    ArrayList<GoodsBean> list = new Gson().fromJson(coupon_list.toString(), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    // 解析分页数据
                    JSONObject page = response.getJSONObject("page");
                    Page page1 = new Gson().fromJson(page.toString(), Page.class);
                    // 发送
                    goodsMangerView.getListSuccess(list, page1);
                } catch (Exception e) {
                    // A missing goods_list or page key, or a malformed entry, ends up here: the
                    // error is printed and the view receives neither getListSuccess nor
                    // getListFail.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setGoodsStatus(String goodsId, String status) {
        requestModel.setGoodsStatus(goodsId, status, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                goodsMangerView.setGoodsStatusFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                goodsMangerView.setGoodsStatusSuccess();
            }
        });
    }

    @Override
    public void refreshGoods(String[] goodsIds) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // IDs keep their order; for {"7","9"} the body sent is the string
            // {"goods_list":["7","9"]}.
            for (String goodsId : goodsIds) {
                jsonArray.put(goodsId);
            }
            jsonObject.put("goods_list", jsonArray);
            requestModel.refreshGoods(jsonObject.toString(), new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues error) {
                    // Refresh failures use the status-change failure callback, so this callback
                    // alone does not tell the view which of the two requests failed.
                    goodsMangerView.setGoodsStatusFail(error);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    goodsMangerView.refreshGoodsSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
