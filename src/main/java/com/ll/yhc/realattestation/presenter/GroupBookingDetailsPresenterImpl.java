/*
 * Requests one page of the groups started under a group-buy activity, filtered by status, and
 * returns the parsed groups and paging data to the view. The response must hold both a page object
 * and a list array. One Gson instance converts both before the single success callback.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.GroupBookingDetailsValues;
import com.ll.yhc.realattestation.view.GroupBookingDetailsView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBookingDetailsPresenterImpl implements GroupBookingDetailsPresenter {

    /**
     * 接口视图
     */
    private GroupBookingDetailsView view;
    /**
     * 数据模型
     */
    private BaseRequestModelImpl baseRequestModel;

    public GroupBookingDetailsPresenterImpl(GroupBookingDetailsView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getShopGroupBuyGroupList(int shopActivityId, String status, int pageNumber) {
        baseRequestModel.getShopGroupBuyGroupList(shopActivityId, status, pageNumber, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.getShopGroupBuyGroupListFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();

                try {
                    // The page object is read before the list, so a response missing page fails
                    // here without the list being parsed.
                    JSONObject page = response.getJSONObject("page");

                    Page page1 = gson.fromJson(page.toString(),
                            new TypeToken<Page>() {
                            }.getType());

                    JSONArray list = response.getJSONArray("list");

                    List<GroupBookingDetailsValues> lists = gson.fromJson(list.toString(),
                            new TypeToken<List<GroupBookingDetailsValues>>() {
                            }.getType());

                    // The list is passed before the page here, the reverse of the argument order
                    // GroupBookingListPresenterImpl uses for its view.
                    view.getShopGroupBuyGroupListSucceed(lists,page1);
                } catch (JSONException e) {
                    // Only JSONException from the key lookups is caught; exceptions thrown by Gson
                    // are not caught here and leave onSuccess. In either case the view gets no
                    // callback.
                    e.printStackTrace();
                }


            }
        });
    }
}
