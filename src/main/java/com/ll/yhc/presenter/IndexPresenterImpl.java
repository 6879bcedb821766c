/*
 * Loads the home page. The parameter map goes to the shared request model, and the result goes
 * back to the view through one of two callbacks: failure passes the StatusValues through
 * unchanged, and success maps the whole response onto an IndexValue.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.IndexValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.IndexView;

import java.util.Map;

import org.json.JSONObject;

public class IndexPresenterImpl implements IndexPresenter {
    private BaseRequestModelImpl requestModel;
    private IndexView indexView;

    public IndexPresenterImpl(IndexView indexView) {
        this.indexView = indexView;
        this.requestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getIndexPage(Map<String, Object> params) {
        requestModel.get_IndexPage(params, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                indexView.indexDataFailed(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The whole response object is mapped onto IndexValue by Gson, so the top-level
                // JSON keys must match IndexValue's field names. Keys with no matching field are
                // ignored.
                IndexValue indexValue = new Gson().fromJson(response.toString(), IndexValue.class);
                indexView.indexDataSuccess(indexValue);
            }
        });
    }
}
