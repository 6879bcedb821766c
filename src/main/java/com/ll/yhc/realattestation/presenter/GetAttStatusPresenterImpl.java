/*
 * Fetches the certification status and passes it to a view. getAttStatus calls the attestation
 * request model. On success it reads the required integer "certificate_status" and the optional
 * strings "certificate_info" and "secret_key", then calls getAttStatusSuccess with all three.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.GetAttStatusView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class GetAttStatusPresenterImpl implements GetAttStatusPresenter {

    private GetAttStatusView statusView;
    private AttRequestModelImpl attRequestModel;

    public GetAttStatusPresenterImpl(GetAttStatusView statusView) {
        this.statusView = statusView;
        attRequestModel = AttRequestModelImpl.getInstance();
    }


    @Override
    public void getAttStatus() {

        attRequestModel.getAttStatus(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                statusView.getAttStatusFail(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {

                    // This field is required: if it is missing or not numeric, getInt throws and
                    // the catch reports a failure.
                    int status = jsonObject.getInt("certificate_status");
                    // The optional fields start empty and keep that value when absent, so a
                    // missing field is not treated as an error.
                    String info = "";
                    if (jsonObject.has("certificate_info")) {
                        info = jsonObject.getString("certificate_info");
                    }

                    String secret_key ="";
                    if (jsonObject.has("secret_key")){
                        secret_key = jsonObject.getString("secret_key");
                    }


                    statusView.getAttStatusSuccess(status, info,secret_key);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure status is a new StatusValues with no error message set here.
                    statusView.getAttStatusFail(new StatusValues());
                }

            }
        });

    }
}
