/*
 * Loads one page of withdraw records through BaseRequestModelImpl, while the other presenters here
 * use AttRequestModelImpl. Page 1 and later pages go to different view methods. Page 1 fills the
 * list, or shows the no-data view or the failure view. A later page appends its items, or reports
 * that there is no more data, or reports a load-more failure.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.WithdrawItemValues;
import com.ll.yhc.realattestation.view.WithdrawListView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithDrawListPresenterImpl implements WithDrawListPresenter {
    private WithdrawListView view;
    private BaseRequestModelImpl model;

    public WithDrawListPresenterImpl(WithdrawListView view) {
        this.view = view;
        this.model = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getWithdrawList(final int page) {
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        model.withdrawList(params, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                // optJSONArray returns null for a missing or non-array withdraw_list, and that
                // case is handled like an empty list.
                JSONArray array = result.optJSONArray("withdraw_list");
                try {
                    // Example: page 1 with no items calls showNoDataView, while page 3 with no
                    // items calls showNoMoreData.
                    if(null == array || array.length() == 0){
                        if(page == 1){
                            view.showNoDataView();
                        }else {
                            view.showNoMoreData();
                        }
                    }else {
                        List<WithdrawItemValues> items = gson.fromJson(array.toString(),new TypeToken<List<WithdrawItemValues>>(){}.getType());
                        // The page object is optional: without it initData receives null, and
                        // later pages never read it.
                        Page Mpage = null;
                        JSONObject pageobj = result.optJSONObject("page");
                        if(pageobj != null){
                            Mpage =  gson.fromJson(pageobj.toString(),Page.class);
                        }

                        if(page == 1){
                            view.initData(items,Mpage);
                        }else {
                            view.loadMoreData(items);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are split by page in the same way as request errors: page 1
                    // shows the failure view, and later pages call getMoreFail.
                    e.printStackTrace();
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    if(page != 1){
                        view.getMoreFail(status);
                    }else {
                        view.showFailView(status);
                    }
                }
            }

            @Override
            public void onError(StatusValues status) {
                if(page != 1){
                    view.getMoreFail(status);
                }else {
                    view.showFailView(status);
                }
            }
        });
    }
}
