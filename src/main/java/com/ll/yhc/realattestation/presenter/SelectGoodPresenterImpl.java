/*
 * Lists goods for an activity and submits selected goods through the BaseRequestModelImpl
 * singleton rather than the attestation model, reporting to SelectGoodsView.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.view.SelectGoodsView;
import com.ll.yhc.values.GoodsJoinItem;
import com.ll.yhc.values.SelectGoodsValues;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectGoodPresenterImpl implements SelectGoodPresenter {
    private BaseRequestModelImpl baseRequestModel;
    private SelectGoodsView view;

    public SelectGoodPresenterImpl(SelectGoodsView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }
    @Override
    public void getGoodsList(int activityId,String keyword) {
        baseRequestModel.getGoodsList( activityId,keyword , new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                // optJSONArray yields null when "list" is missing or not an array. Substituting
                // "[]" then gives the view an empty list instead of null. There is no try/catch,
                // so a Gson parse error propagates out of onSuccess to the model's caller.
                JSONArray array = response.optJSONArray("list");
                List<SelectGoodsValues> list = new Gson().fromJson(array == null ? "[]" : array.toString(), new TypeToken<List<SelectGoodsValues>>() {
                }.getType());
                view.getDataSuccess(list);
            }

            @Override
            public void onError(StatusValues values) {
                view.getDataFailure(values);
            }


        });

    }

    @Override
    public void postGoodsJoin(int activityId, List<GoodsJoinItem> list) {
        // The selected items are forwarded unchanged. Success and failure map to the view's submit
        // callbacks, which are separate from its list callbacks.
        baseRequestModel.postGoodsJoin(activityId,list, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                view.submitDataSuccess();
            }

            @Override
            public void onError(StatusValues values) {
                view.submitDataFailure(values);
            }


        });

    }
}
