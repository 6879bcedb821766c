/*
 * Loads a page of the shop's group-buy activities for a given status and delivers the parsed
 * activities, with their paging data, to the list view. Request errors go straight to
 * getDataFailure. On success, the page object and the list array are both required keys, and Gson
 * converts each one.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.GroupBookingListValues;
import com.ll.yhc.realattestation.view.GroupBookingListView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBookingListPresenterImpl implements GroupBookingListPresenter {

    /**
     * 接口视图
     */
    private GroupBookingListView view;
    /**
     * 数据模型
     */
    private BaseRequestModelImpl baseRequestModel;

    public GroupBookingListPresenterImpl(GroupBookingListView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getGroupBuyList(String status, int pageNumber) {

        // Status and page number go to the model unchanged; nothing here limits the page number to
        // positive values.
        baseRequestModel.getGroupBuyList(status, pageNumber, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {

                view.getDataFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {

                Gson gson = new Gson();

                try {
                    JSONObject page = response.getJSONObject("page");
                    // A TypeToken for a plain class gives the same result as passing Page.class.
                    Page p = gson.fromJson(page.toString(),
                            new TypeToken<Page>(){}.getType());

                    JSONArray list = response.getJSONArray("list");
                    List<GroupBookingListValues> lists = gson.fromJson(list.toString(),
                            new TypeToken<List<GroupBookingListValues>>() {
                            }.getType());

                    // The page comes first and the list second in this view call.
                    view.getDataSucceed(p,lists);
                } catch (JSONException e) {
                    // A missing page or list key is only printed, and the view gets neither
                    // callback; Gson exceptions are not caught here.
                    e.printStackTrace();
                }
            }
        });

    }
}
