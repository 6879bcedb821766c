/*
 * Loads the official activity type list through the base request model and passes it to an
 * OfficalActivityView. This differs from the attestation model that the other presenters here use.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.OfficalActivityValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.OfficalActivityView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfficalActivityPresenterImpl implements OfficalActivityPresenter {

	private OfficalActivityView view ;
 	private BaseRequestModelImpl baseRequestModel ;
	public OfficalActivityPresenterImpl(OfficalActivityView view){
		this.view = view ;
		baseRequestModel = BaseRequestModelImpl.getInstance() ;

	}
	@Override
	public void getListData() {
		baseRequestModel.getOfficialTypeList(new HttpRequestCallBack() {
			@Override
			public void onError(StatusValues values) {
				view.getListDataFailure(values);
			}

			@Override
			public void onSuccess(JSONObject result) {
				// A missing "list" array gives an empty list.
				JSONArray array = result.optJSONArray("list");
				// There is no try here: a malformed "list" makes Gson throw out of onSuccess, and
				// the view is not told.
				List<OfficalActivityValues> list = new Gson().fromJson(array == null ? "[]" : array.toString(),
						new TypeToken<List<OfficalActivityValues>>() {
						}.getType());
				// The list may be empty but is not null when the array is missing.
				view.getListDataSuccess(list);
			}
		});
	}
}
