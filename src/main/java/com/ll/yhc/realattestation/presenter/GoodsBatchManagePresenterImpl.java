/*
 * Turns arrays of goods IDs into JSON request bodies for two batch operations on the shared
 * request model, then reports the result back to the view. A batch status update sends a status
 * plus a goods_list array, while a batch refresh sends only goods_list. Request errors from either
 * operation go to the same onFail callback, and each success has its own view callback.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.GoodsBatchManageView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function:批量商品相关Impl
 */
public class GoodsBatchManagePresenterImpl implements GoodsBatchManagePresenter {

    /**
     * 视图
     */
    private GoodsBatchManageView manageView;
    /**
     * 数据模型
     */
    private AttRequestModelImpl requestModel;

    /**
     * @param manageView 视图
     */
    public GoodsBatchManagePresenterImpl(GoodsBatchManageView manageView) {
        this.manageView = manageView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void onBatchUpdate(String status, String[] goodsList) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            JSONArray jsonArray = new JSONArray();
            // Each ID is copied in order, so ["12","15"] becomes the JSON array ["12","15"]. An
            // empty array still sends goods_list as []. A null array throws inside the try, so no
            // request is made and the view hears nothing.
            for (String value : goodsList) {
                jsonArray.put(value);
            }
            jsonObject.put("goods_list", jsonArray);
            // The JSONObject itself is passed here, whereas onBatchRefresh passes the serialized
            // string to refreshGoods.
            requestModel.goodsBatchManger(jsonObject, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues error) {
                    manageView.onFail(error);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    manageView.onSuccess();
                }
            });
        } catch (Exception e) {
            // A failure while building the body, such as a null goodsList or a JSONException from
            // put, is only printed; neither onFail nor onSuccess is called.
            e.printStackTrace();
        }
    }

    @Override
    public void onBatchRefresh(String[] goodsList) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (String value : goodsList) {
                jsonArray.put(value);
            }
            jsonObject.put("goods_list", jsonArray);
            requestModel.refreshGoods(jsonObject.toString(), new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues error) {
                    manageView.onFail(error);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    manageView.onRefreshSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
