/*
 * Loads the account balance and its history of changes through the singleton request model. Gson
 * turns the JSON sections into CashAccount, CashAccountDetails and Page objects. Network errors
 * from both requests go to the same v_getCashAccountFail callback, so the view cannot tell from
 * that call which request failed.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CashAccount;
import com.ll.yhc.values.CashAccountDetails;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.CashAccountView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashAccountPresenterImpl implements CashAccountPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private CashAccountView cashAccountView;
    /**
     * Kept between calls, so a later response that has no "account" leaves the earlier value in
     * place.
     */
    private CashAccount cashAccount;
    /**
     * Also kept between calls, like cashAccount.
     */
    private Page mPage;
    private ArrayList<CashAccountDetails> dataList;

    public CashAccountPresenterImpl(CashAccountView cashAccountView) {
        this.cashAccountView = cashAccountView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getCashAccount() {
        baseRequestModel.getCashAccount(new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.has("account")) {
                        JSONObject object = jsonObject.getJSONObject("account");
                        cashAccount = new Gson().fromJson(object.toString(),CashAccount.class);
                    }
                    // Called even when "account" is missing; the view then gets the account from
                    // an earlier call, or null on the first call.
                    cashAccountView.v_getCashAccountSuccess(cashAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues statusValues) {

                cashAccountView.v_getCashAccountFail(statusValues);
            }
        });
    }

    @Override
    public void getCashAccountList(int type) {
        baseRequestModel.getCashAccountList(type, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Empty default, so a response without "list" still reaches the view with an empty
                // list.
                dataList = new ArrayList<>();
                try {
                    if (jsonObject.has("list")) {
                        JSONArray array = jsonObject.getJSONArray("list");
                        // Gson maps the whole array in one step, and the TypeToken keeps the
                        // CashAccountDetails element type that generic erasure would otherwise
                        // lose.
                        dataList = new Gson().fromJson(array.toString(), new TypeToken<List<CashAccountDetails>>(){}.getType());
                    }
                    if (jsonObject.has("page")) {
                        JSONObject object = jsonObject.getJSONObject("page");
                        mPage = new Gson().fromJson(object.toString(),Page.class);
                    }
                    // mPage is not reset first, so a response without "page" passes on the page
                    // info from the previous call, or null.
                    cashAccountView.v_getCashAccountListuccess(mPage,dataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues statusValues) {
                // History failures use the same view callback as balance failures.
                cashAccountView.v_getCashAccountFail(statusValues);
            }
        });
    }
}
