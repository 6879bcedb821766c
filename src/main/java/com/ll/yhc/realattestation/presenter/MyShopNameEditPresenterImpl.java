/*
 * Sends a new shop name to the server and tells a MyShopNameEditView whether it was accepted,
 * through editSuccess or editFail.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.MyShopNameEditView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class MyShopNameEditPresenterImpl implements MyShopNameEditPresenter {
    private AttRequestModelImpl requestModel;
    private MyShopNameEditView editView;

    public MyShopNameEditPresenterImpl(MyShopNameEditView editView) {
        requestModel = AttRequestModelImpl.getInstance();
        this.editView = editView;
    }

    @Override
    public void editName(String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is {"name": name}. If put throws a JSONException, it is only
            // printed, no request is sent and no view callback runs.
            jsonObject.put("name", name);
            requestModel.editShopName(jsonObject, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues values) {
                    editView.editFail(values);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    // The reply body is ignored; any success reply counts as saved.
                    editView.editSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
