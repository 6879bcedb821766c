/*
 * Fetches a page of the goods commission list through the request model. The view gets either the
 * whole response mapped to GoodsCommissionValues or the StatusValues failure.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.GoodsCommissionValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GoodsListView2;

import org.json.JSONObject;

public class GoodsListPresenter2Impl implements GoodsListPresenter2 {
    private GoodsListView2 view ;
    private BaseRequestModelImpl baseRequestModel ;
    public GoodsListPresenter2Impl(GoodsListView2 view) {
		this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
	}
	/**
	 * 获取网络上数据
	 */
	@Override
	public void getGoodsCommissionList(int page) {
		baseRequestModel.getGoodsCommissionList(page, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				    Gson gson = new Gson();
				    // Gson maps the full response object, so GoodsCommissionValues must mirror its
				    // top-level keys; the TypeToken here resolves to the plain class type.
				    GoodsCommissionValues values = gson.fromJson(json.toString(), new TypeToken<GoodsCommissionValues>(){}.getType());
					view.getDataSuccess(values);
			}
			@Override
			public void onError(StatusValues statusValues) {
				view.getDataFailure(statusValues);
			}
		});
	}
	
}
