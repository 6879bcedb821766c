/*
 * Fetches the shop's goods categories through the shared request model and hands them to the view
 * as a list. Gson converts the response's goods_type_list array into ShopSortValues objects.
 * Request errors go to getFail, while a response that cannot be parsed is only logged.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ShopSortValues;
import com.ll.yhc.realattestation.view.GoodsSortView;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function:商品分类
 */
public class GoodsSortPresenterImpl implements GoodsSortPresenter {

    /**
     * 视图
     */
    private GoodsSortView sortView;
    /**
     * 数据模型
     */
    private AttRequestModelImpl requestModel;

    /**
     * @param sortView 视图
     */
    public GoodsSortPresenterImpl(GoodsSortView sortView) {
        this.sortView = sortView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getSort() {
        requestModel.getShopSort(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                sortView.getFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // 解析
                    JSONArray jsonArray = response.getJSONArray("goods_type_list");
                    // An empty goods_type_list yields an empty list, which is still delivered
                    // through getSuccess.
                    ArrayList<ShopSortValues> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ShopSortValues>>() {
                    }.getType());
                    // 发送
                    sortView.getSuccess(list);
                } catch (Exception e) {
                    // Reached when goods_type_list is absent or not an array, or when Gson rejects
                    // an entry; in that case the view gets no callback at all.
                    e.printStackTrace();
                }
            }
        });
    }
}
