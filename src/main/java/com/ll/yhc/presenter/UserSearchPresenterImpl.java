/*
 * Loads search history as plain strings and hot terms as SearchValues objects, and clears the
 * history, each through the shared model. Each success handler builds a new list on every response
 * before filling it, so a list the view received earlier is never changed. JSON errors in either
 * load handler are only printed, leaving the view without a callback.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.SearchValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UserSearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSearchPresenterImpl implements UserSearchPresenter {

    private UserSearchView userSearchView;
    private BaseRequestModelImpl baseRequestModel;
    private ArrayList<String> historyDataList;
    private ArrayList<SearchValues> hotDataList;

    public UserSearchPresenterImpl(UserSearchView userSearchView) {
        this.userSearchView = userSearchView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getUserSearchHistoryList() {
        baseRequestModel.get_UserSearchHistoryList(new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues error){
                userSearchView.getSearchHistoryFail(error);
            };

            @Override
            public void onSuccess(JSONObject response){
                historyDataList = new ArrayList<>();
                try {
                    // If "history_list" is missing, neither getSearchHistorySuccess nor
                    // getSearchHistoryFail is called for this response.
                    if (response.has("history_list")) {
                        JSONArray array = response.getJSONArray("history_list");
                        int size=array.length();
                        for (int i=0;i<array.length();i++){
                            // Each element is turned into a string with toString, so a number or
                            // nested object reaches the view in its JSON text form.
                            String data=array.get(i).toString();
                            historyDataList.add(data);
                        }
                        userSearchView.getSearchHistorySuccess(historyDataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getUserSearchHotList(int hots) {
        baseRequestModel.get_UserSearchHotList(hots, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                userSearchView.getSearchHotFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                hotDataList = new ArrayList<>();
                try {
                    // A response without "da_list" produces no view callback, the same as the
                    // history handler.
                    if (response.has("da_list")) {
                        JSONArray array = response.getJSONArray("da_list");
                        for (int i=0;i<array.length();i++){
                            // Every element must be a JSON object. getJSONObject throws otherwise,
                            // and the catch then drops the whole response, including elements
                            // already read.
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            SearchValues data=(new Gson()).fromJson(jsonObject1.toString(),SearchValues.class);
                            hotDataList.add(data);
                        }
                        userSearchView.getSearchHotSuccess(hotDataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getDeleteSearchHistoryList() {
        baseRequestModel.get_DeleteUserSearchHistoryList(new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues error) {
                userSearchView.getDeleteSearchHistoryFail(error);
            }

            @Override
            public void onSuccess(JSONObject response){
                // The delete response body is ignored; reaching onSuccess is enough to report that
                // history was cleared.
                userSearchView.getDeleteSearchHistorySuccess();
            }
        });
    }
}
