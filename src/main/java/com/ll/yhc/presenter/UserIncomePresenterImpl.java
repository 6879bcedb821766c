/*
 * Connects the user income screen to the shared request model. Each public method sends one
 * request and passes the outcome to the matching success or fail callback on the view. The
 * commission and withdrawal list handlers turn their own record types into one common row type,
 * tagged "1" or "2", so the view can show both kinds in a single list. The combined list request
 * returns that row type directly. The page field is shared by all three list handlers, and each
 * response that carries a "page" object overwrites it.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CommissionValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WithDrawValues;
import com.ll.yhc.values.WithdrawCommissionListValues;
import com.ll.yhc.view.UserIncomeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIncomePresenterImpl implements UserIncomePresenter {

    private UserIncomeView userIncomeView;
    private BaseRequestModelImpl baseRequestModel;

    /**
     * Paging info from the latest list response that held a "page" object, whichever of the three
     * list requests it came from. A response without "page" leaves it unchanged, so the view gets
     * the earlier value, or null if no page has arrived yet.
     */
    private Page page;

    public UserIncomePresenterImpl(UserIncomeView userIncomeView) {

        this.userIncomeView = userIncomeView;
        // The model comes from getInstance, so this presenter and the other presenters issue
        // requests through the same model object.
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    /**
     * 获取用户收益信息
     */
    @Override
    public void getUserIncomeInfo() {
        baseRequestModel.getUserIncomeInfo(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userIncomeView.getUserIncomeFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The income response goes to the view as raw JSON, so the view reads its fields
                // itself.
                userIncomeView.getUserIncomeSuccess(response);
            }
        });
    }

    /**
     * 获取用户佣金明细列表
     */
    @Override
    public void getUserCommissionList(int pageNo) {
        baseRequestModel.getUserCommissionList(pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userIncomeView.getUserCommissionListFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<WithdrawCommissionListValues> dataList = new ArrayList<WithdrawCommissionListValues>();
                List<CommissionValues> comList;
                Gson gson = new Gson();
                // optJSONArray gives null when "commission_list" is missing or is not an array.
                // Substituting "[]" makes Gson return an empty list, so the loop runs zero times
                // and the view still gets an empty list rather than no callback.
                JSONArray array = response.optJSONArray("commission_list");
                comList = gson.fromJson(array == null ? "[]" : array.toString(), new TypeToken<List<CommissionValues>>() {
                }.getType());

                for (int i = 0; i < comList.size(); i++) {
                    WithdrawCommissionListValues listValues = new WithdrawCommissionListValues();
                    CommissionValues commissionValues = comList.get(i);

                    // Commission fields map onto the shared row: time becomes create_time and
                    // commission becomes money, so both list kinds expose the same fields to the
                    // view.
                    listValues.setId(commissionValues.getId());
                    listValues.setCreate_time(commissionValues.getTime());
                    listValues.setMoney(commissionValues.getCommission());
                    listValues.setRemark(commissionValues.getRemark());
                    // The type value "1" marks a commission row; the withdrawal handler below
                    // writes "2" for the same field.
                    listValues.setType("1");
                    dataList.add(listValues);
                }

                try {
                    // If "page" exists but is not a JSON object, getJSONObject throws. The catch
                    // below only prints the exception, so the view gets neither its success nor
                    // its fail callback for this response.
                    if (response.has("page")) {
                        JSONObject pageObject = response.getJSONObject("page");
                        page = (new Gson()).fromJson(pageObject.toString(), Page.class);
                    }
                    userIncomeView.getUserCommissionListSuccess(dataList, page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户提现列表
     */
    @Override
    public void getUserWithDrawList(int pageNo) {

        baseRequestModel.getUserWithDrawList(pageNo, new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues error) {
                userIncomeView.getUserWithDrawListFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<WithDrawValues> dataList;
                List<WithdrawCommissionListValues> list = new ArrayList<WithdrawCommissionListValues>();
                Gson gson = new Gson();
                // This uses the same null-to-"[]" fallback as the commission list, so a missing
                // "withdraw_list" still reaches the view as an empty list.
                JSONArray array = response.optJSONArray("withdraw_list");
                dataList = gson.fromJson(array == null ? "[]" : array.toString(), new TypeToken<List<WithDrawValues>>() {
                }.getType());

                for (int i = 0; i < dataList.size(); i++) {
                    WithdrawCommissionListValues listValues = new WithdrawCommissionListValues();
                    WithDrawValues withDrawValues = dataList.get(i);

                    listValues.setId(withDrawValues.getId());
                    listValues.setCreate_time(withDrawValues.getCreate_time());
                    listValues.setMoney(withDrawValues.getMoney());
                    listValues.setRemark(withDrawValues.getRemark());
                    // The type value "2" marks withdrawal rows. Because the id, create_time, money
                    // and remark fields are copied straight across, withdrawal and commission rows
                    // can sit in one view list.
                    listValues.setType("2");
                    list.add(listValues);
                }

                try {
                    if (response.has("page")) {
                        JSONObject pageObject = response.getJSONObject("page");
                        page = (new Gson()).fromJson(pageObject.toString(), Page.class);
                    }
                    userIncomeView.getUserWithDrawListSuccess(list, page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取所有用户提成和提现前的提成信息列表
     */
    @Override
    public void getWithdrawCommissionList(int pageNo) {

        baseRequestModel.getWithdrawCommissionList(pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userIncomeView.getAllListDataFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<WithdrawCommissionListValues> comList;

                Gson gson = new Gson();

                JSONArray array = response.optJSONArray("list");

                // Elements of "list" are read straight into the shared row type, so their type
                // field is whatever the server sent; nothing here sets "1" or "2".
                comList = gson.fromJson(array == null ? "[]" : array.toString(), new TypeToken<List<WithdrawCommissionListValues>>() {
                }.getType());

                // Here a bad "page" value is caught locally, so the view is still called below. In
                // that case it receives the page kept from an earlier response.
                if (response.has("page")) {
                    JSONObject pageObject = null;
                    try {
                        pageObject = response.getJSONObject("page");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (pageObject != null) {
                        page = (new Gson()).fromJson(pageObject.toString(), Page.class);
                    }
                }
                userIncomeView.getAllListDataSuccess(comList, page);
            }
        });
    }
}
