/*
 * Loads the user's footprint goods list page by page and deletes chosen entries or all of them
 * through the shared model. The list handler sets both the list and the page to empty objects
 * first, so the view never gets null even when a key is missing. A JSONException while reading is
 * turned into a fail callback with a local message. Deleting chosen entries sends their ids, and
 * on success hands the same GoodsValues list back to the view.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UserTrackListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTrackListPresenterImpl implements UserTrackListPresenter{

    private UserTrackListView userTrackListView;
    private BaseRequestModelImpl baseRequestModel;
    private ArrayList<GoodsValues> dataList;
    private Page mPage;

    public UserTrackListPresenterImpl(UserTrackListView userTrackListView) {

        this.userTrackListView = userTrackListView;
        baseRequestModel = BaseRequestModelImpl.getInstance();

    }

    @Override
    public void getUserTrackList(int pageNo) {
        baseRequestModel.get_UserTractList(pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userTrackListView.getUserTrackListFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Both fields are reset on each response, so leftovers from an earlier page never
                // reach the view.
                dataList = new ArrayList<>();
                mPage = new Page();
                try {
                    if (response.has("footprints_list")) { //足迹列表
                        JSONArray trackArray = response.getJSONArray("footprints_list");
                        dataList = (new Gson()).fromJson(trackArray.toString(),new TypeToken<List<GoodsValues>>(){}.getType());
                    }
                    if (response.has("page")) {
                        JSONObject pageObject = response.getJSONObject("page");
                        mPage = (new Gson()).fromJson(pageObject.toString(), Page.class);
                    }
                    userTrackListView.getUserTrackListSuccess(dataList,mPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    StatusValues error = new StatusValues();
                    error.setError_message("数据解析异常");
                    userTrackListView.getUserTrackListFail(error);
                }
            }
        });

    }

    @Override
    public void getDeleteUserTrackList(final ArrayList<GoodsValues> mlist) {
        // The ids are collected in the order of mlist; an empty mlist sends an empty id list to
        // the model.
        List<Integer> dataList = new ArrayList<>();
        for(GoodsValues disocunt: mlist){
            dataList.add(Integer.valueOf(disocunt.getId()));
        }
        baseRequestModel.get_DeleteUserTract(dataList, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userTrackListView.getDeleteUserTrackFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The caller's mlist is captured (hence final) and returned on success, so the
                // view can remove exactly the entries it asked to delete.
                userTrackListView.getDeleteUserTrackSuccess(mlist);
            }
        });
    }

    @Override
    public void getDeleteAllUserTrackList() {
        baseRequestModel.get_DeleteAllUserTractList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userTrackListView.getDeleteAllUserTrackListFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                userTrackListView.getDeleteAllUserTrackListSuccess();
            }
        });
    }
}
