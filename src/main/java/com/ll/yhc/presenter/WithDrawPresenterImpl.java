/*
 * Fetches one page of withdrawal bank entries through the shared request model and passes the
 * parsed result to the view. getWithDrawList asks BaseRequestModelImpl for the given index. An
 * error's status goes straight to the view's fail callback. On success, each element of
 * "withdraw_bank_list" becomes a WithDrawData through Gson, and the optional "page" object becomes
 * a Page. The list is rebuilt on every success, while page keeps its last parsed value between
 * calls.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WithDrawData;
import com.ll.yhc.view.WithDrawView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithDrawPresenterImpl implements WithDrawPresenter {
    private BaseRequestModelImpl baseRequestModel;
    private WithDrawView withDrawView;
    private ArrayList<WithDrawData> withDrawDatas;
    private Page page;
    public WithDrawPresenterImpl(WithDrawView withDrawView) {
        this.withDrawView=withDrawView;
        this.baseRequestModel=BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getWithDrawList(int index) {
        baseRequestModel.getWithDrawList(index, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                withDrawView.getWithDrawListFail(statusValues);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // A new list is made per success, so the view receives only this response's
                // entries and never ones from earlier pages.
                withDrawDatas = new ArrayList<WithDrawData>();
                try {
                    // When "withdraw_bank_list" is absent, neither view callback runs.
                    if (object.has("withdraw_bank_list")) {
                        JSONArray jsonArray = object.getJSONArray("withdraw_bank_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WithDrawData withDrawData = new Gson().fromJson(jsonObject.toString(), WithDrawData.class);
                            withDrawDatas.add(withDrawData);
                        }
                        // When "page" is absent or null, the Page from the previous successful call is
                        // passed again. Before any call has set it, that is null.
                        JSONObject jsonObject=object.optJSONObject("page");
                        if(jsonObject != null){
                            page=new Gson().fromJson(jsonObject.toString(),Page.class);
                        }
                        withDrawView.getWithDrawListSuccess(withDrawDatas,page);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
