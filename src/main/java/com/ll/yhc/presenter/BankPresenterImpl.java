/*
 * Fetches the bank list through the singleton request model and uses Gson to map each entry of the
 * "bank_list" array to a Bank. The finished list goes to the BankView, and request errors are
 * passed on unchanged as StatusValues.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.Bank;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.BankView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankPresenterImpl implements BankPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private BankView bankView;
    /**
     * Replaced on every successful response.
     */
    private ArrayList<Bank> dataList ;

    public BankPresenterImpl(BankView bankView){
        this.bankView = bankView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getBankList() {
        baseRequestModel.getBankList(new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Created before parsing, but the success call sits inside the "bank_list" check,
                // so a response without that key never notifies the view.
                dataList = new ArrayList<>();
                try {
                    if (jsonObject.has("bank_list")) {
                        JSONArray array = jsonObject.getJSONArray("bank_list");
                        for (int i = 0;i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Each element is turned back into JSON text and mapped by Gson onto
                            // the Bank fields.
                            Bank bank = new Gson().fromJson(object.toString(),Bank.class);
                            dataList.add(bank);
                        }
                        bankView.v_getBankListSuccess(dataList);
                    }
                }catch (Exception e){
                    // Parse errors and exceptions thrown by the view callback are only printed,
                    // and the view gets no failure call.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(StatusValues statusValues) {
                bankView.v_getBankListFail(statusValues);
            }
        });
    }
}
