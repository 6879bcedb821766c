/*
 * Loads one page of the official list through the shared request model and hands the view either
 * typed ActivityListValues or the failure status.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.ActivityListValues;
import com.ll.yhc.realattestation.view.ActivityListView;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListPresenterImpl implements ActivityListPresenter {
  private ActivityListView view;
  private BaseRequestModelImpl baseRequestModel;

  public ActivityListPresenterImpl(ActivityListView view) {
    this.view = view;
    baseRequestModel = BaseRequestModelImpl.getInstance();
  }

  @Override public void getData(int pageNum) {
    // The page number is passed through unchanged; this presenter does no checks on it and keeps
    // no paging state.
    baseRequestModel.getOfficialList(pageNum, new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        view.getDataFailure(status);
      }

      @Override public void onSuccess(JSONObject response) {
        JSONArray list = response.optJSONArray("list");
        // A missing or non-array "list" becomes "[]", so for example a response of {} reaches the
        // view as an empty list rather than null.
        String arr = list == null ? "[]" : list.toString();
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds ActivityListValues objects instead
        // of generic maps.
        List<ActivityListValues> data =
            gson.fromJson(arr, new TypeToken<List<ActivityListValues>>() {
            }.getType());
        view.getDataSuccess(data);
      }
    });
  }
}
