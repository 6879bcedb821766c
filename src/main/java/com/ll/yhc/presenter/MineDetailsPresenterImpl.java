/*
 * Serves the personal center view with four requests. User details, new-message checks and the
 * cooperate status go through the shared base request model, and the attestation status goes
 * through a separate attestation model singleton. Each success callback parses its response and
 * reports either success or failure to the view. Parsing errors are caught and turned into a
 * failure with a new, empty StatusValues, so the view gets exactly one callback per response.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.values.JoinStatusValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserValues;
import com.ll.yhc.view.MineDetailsFragmentView;

import org.json.JSONObject;

public class MineDetailsPresenterImpl implements MineDetailsPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private MineDetailsFragmentView mineDetailsFragmentView;
    /**
     * A second request model, used only by getAttStatus.
     */
    private AttRequestModelImpl attRequestModel;

    public MineDetailsPresenterImpl(MineDetailsFragmentView mineDetailsFragmentView) {
        this.mineDetailsFragmentView = mineDetailsFragmentView;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
        this.attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getMineDetails() {
        baseRequestModel.getMineDetails(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                mineDetailsFragmentView.v_onMineDetailsFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A response without "user" is reported as a failure with an empty status. If
                    // "user" is present but is not an object, optJSONObject gives null, and the
                    // NullPointerException that follows is caught below and also reported as a
                    // failure.
                    if (response.has("user")) {
                        JSONObject userValuesJsonObject = response.optJSONObject("user");
                        UserValues userValues = new Gson().fromJson(userValuesJsonObject.toString(), UserValues.class);
                        mineDetailsFragmentView.v_onMineDetailsSuccess(userValues);
                    } else {
                        mineDetailsFragmentView.v_onMineDetailsFail(new StatusValues());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mineDetailsFragmentView.v_onMineDetailsFail(new StatusValues());
                }
            }
        });
    }

    @Override
    public void checkNewMessage() {
        baseRequestModel.checkNewMessage(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                //取接口有异常或无消息时都隐藏小红点
                mineDetailsFragmentView.checkNewMessage(false);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // optBoolean defaults to false when "have_new_msg" is missing or cannot be read as
                // a boolean, so the red dot stays hidden in that case too.
                boolean have_new_msg = response.optBoolean("have_new_msg");
                mineDetailsFragmentView.checkNewMessage(have_new_msg);
            }
        });
    }

    @Override
    public void getAttStatus() {
        attRequestModel.getAttStatus(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                mineDetailsFragmentView.getAttStatusFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // certificate_status is required: if it is missing or not a number, getInt
                    // throws and the catch reports failure. The two string fields are optional and
                    // fall back to "".
                    int certificate_status = response.getInt("certificate_status");
                    String certificate_info = "";
                    String secret_key = "";
                    if (response.has("certificate_info")) {
                        certificate_info = response.getString("certificate_info");
                    }
                    if (response.has("secret_key")) {
                        secret_key = response.getString("secret_key");
                    }
                    mineDetailsFragmentView.getAttStatusSuccess(certificate_status, certificate_info, secret_key);
                } catch (Exception e) {
                    e.printStackTrace();
                    mineDetailsFragmentView.getAttStatusFail(new StatusValues());
                }
            }
        });
    }

    @Override
    public void getStatus() {
        baseRequestModel.get_Cooperate_Status(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                mineDetailsFragmentView.v_getStatusFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The whole response is mapped onto JoinStatusValue, so its top-level keys
                    // must match that class's fields.
                    JoinStatusValue cooperateValue = new Gson().fromJson(response.toString(), JoinStatusValue.class);
                    mineDetailsFragmentView.v_getStatusSuccess(cooperateValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    mineDetailsFragmentView.v_getStatusFail(new StatusValues());
                }
            }
        });
    }
}
