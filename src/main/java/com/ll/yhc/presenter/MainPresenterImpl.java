/*
 * Runs the version check for the main view through the shared request model. The raw response goes
 * to the view unparsed, so the view itself reads the version fields, and errors are passed through
 * unchanged.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.MainView;

import org.json.JSONObject;

public class MainPresenterImpl implements MainPresenter {
    private BaseRequestModelImpl baseRequestModel;
    private MainView mainView;

    public MainPresenterImpl(MainView mainView) {
        this.mainView = mainView;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void get_CheckVersion() {
        baseRequestModel.get_CheckVersion(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                mainView.checkVersionFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // No parsing happens here, so the view receives the JSONObject exactly as the
                // request model delivered it.
                mainView.checkVersionSuccess(response);
            }
        });
    }
}
