/*
 * Connects a list view to the request model returned by BaseRequestModelImpl.getInstance. Each
 * method starts one request and hands its own callback to the model. On failure the callback
 * passes the StatusValues straight to the view. On success it reads the response's "list" array,
 * maps it to typed objects with Gson and gives that list to the view. The presenter itself keeps
 * no state between calls beyond the view and the model.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.ActivitiesGoodsListValues;
import com.ll.yhc.values.MyOfficialValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.ActivitiesGoodsListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitiesGoodsListPresenterImpl implements ActivitiesGoodsListPresenter {
  private ActivitiesGoodsListView view;
  private BaseRequestModelImpl baseRequestModel;

  public ActivitiesGoodsListPresenterImpl(ActivitiesGoodsListView view) {
    this.view = view;
    // The model comes from getInstance rather than being built here, so this presenter uses
    // whatever instance that method supplies.
    baseRequestModel = BaseRequestModelImpl.getInstance();
  }

  @Override public void getData(int pageNum, String keyWord) {
    baseRequestModel.getMyGoods(pageNum, keyWord, new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        view.getDataFailure(status);
      }

      @Override public void onSuccess(JSONObject response) {
        JSONArray list = response.optJSONArray("list");
        // optJSONArray gives null when "list" is absent or is not an array. Substituting "[]"
        // makes Gson return an empty list, so the view gets an empty list rather than null in that
        // case.
        String arr = list == null ? "[]" : list.toString();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which
        // List.class alone could not give Gson.
        List<ActivitiesGoodsListValues> data =
            gson.fromJson(arr, new TypeToken<List<ActivitiesGoodsListValues>>() {
            }.getType());
        view.getDataSuccess(data);
      }
    });
  }

  @Override public void getMyOfficialData(String officialId) {
    baseRequestModel.getMyOfficialData(officialId, new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        view.getMyOfficialDataFailure(status);
      }

      @Override public void onSuccess(JSONObject response) {
        JSONArray list = response.optJSONArray("list");
        // This is the same fallback as in getData: a response without a "list" array yields an
        // empty list of MyOfficialValues.
        String arr = list == null ? "[]" : list.toString();
        Gson gson = new Gson();
        List<MyOfficialValues> data =
            gson.fromJson(arr, new TypeToken<List<MyOfficialValues>>() {
            }.getType());
        view.getMyOfficialDataSuccess(data);
      }
    });
  }
}
