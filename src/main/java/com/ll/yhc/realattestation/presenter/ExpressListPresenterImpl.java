/*
 * Loads the courier company list and passes it to a view as ItemValues. getExpressList asks the
 * attestation request model for the list and reads the response's "list" array with Gson. Request
 * errors and parse failures both reach the view through getExpressListFail.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ItemValues;
import com.ll.yhc.realattestation.view.ExpressListView;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <b>描述:</b><br>
 * 快递公司列表
 */
public class ExpressListPresenterImpl implements ExpressListPresenter {

    private ExpressListView expressListView;
    private AttRequestModelImpl requestModel;

    public ExpressListPresenterImpl(ExpressListView expressListView) {
        this.expressListView = expressListView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getExpressList() {
        requestModel.getExpressList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                expressListView.getExpressListFail(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A response without "list" produces no view call at all, unlike a malformed
                    // one, which is reported as a failure.
                    if (jsonObject.has("list")) {
                        JSONArray array = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        // Gson builds an ArrayList for the List type token, so the assignment to
                        // an ArrayList variable works.
                        ArrayList<ItemValues> itemValues = gson.fromJson(array.toString(), new TypeToken<List<ItemValues>>() {
                        }.getType());
                        expressListView.getExpressListSuccess(itemValues);
                    }
                } catch (Exception e) {
                    // A parse error gets a new StatusValues with a JSON error message, so the view
                    // treats it like a server error.
                    StatusValues values = new StatusValues();
                    values.setError_message("json解析异常");
                    expressListView.getExpressListFail(values);
                    e.printStackTrace();
                }

            }
        });
    }
}
