/*
 * Fetches one withdrawal record by id through the shared model. On success it forwards the raw
 * JSON response to the view unparsed, and on failure it forwards the error status. The field named
 * withDrawProgressView holds the details view given to the constructor, and every callback from
 * this class goes to it.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.WithDrawDetailsView;

import org.json.JSONObject;

public class WithDrawDetailsPresenterImpl implements WithDrawDetailsPresenter {

    private WithDrawDetailsView withDrawProgressView;
    private BaseRequestModelImpl baseRequestModel;

    public WithDrawDetailsPresenterImpl(WithDrawDetailsView withDrawProgressView){

        this.withDrawProgressView=withDrawProgressView;
        baseRequestModel=BaseRequestModelImpl.getInstance();

    }
    /**
     * 获取用户提现详情
     */
    @Override
    public void getWithDrawDetails(int id) {
        baseRequestModel.getWithDrawDetails(id, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                withDrawProgressView.getWithDrawDetailsFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The view receives the whole response object and does all field reading itself.
                withDrawProgressView.getWithDrawDetailsSuccess(response);
            }
        });
    }
}
