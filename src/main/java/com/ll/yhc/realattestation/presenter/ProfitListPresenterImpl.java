/*
 * Fetches a profit list by id through the AttRequestModelImpl singleton and maps the whole
 * response onto ProfitListValues for ProfitListView.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ProfitListValues;
import com.ll.yhc.realattestation.view.ProfitListView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class ProfitListPresenterImpl implements ProfitListPresenter {

    private ProfitListView profitListView;
    private AttRequestModelImpl attRequestModel;

    public ProfitListPresenterImpl(ProfitListView profitListView){
        this.profitListView = profitListView;
        attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getProfitlist(String id) {
        attRequestModel.getProfitList(id, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Gson gson = new Gson();
                    // The entire response object, not a sub-key, is deserialised into
                    // ProfitListValues.
                    ProfitListValues p = gson.fromJson(response.toString(),ProfitListValues.class);
                    profitListView.getListSuccess(p);
                }catch (Exception e){
                    // A parse failure is only printed, so the view receives neither getListSuccess
                    // nor getListFail.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues values) {
                profitListView.getListFail(values);
            }
        });
    }
}
