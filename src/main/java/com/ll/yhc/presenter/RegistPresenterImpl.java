/*
 * Drives the registration screen: it asks the shared request model for an SMS code or submits a
 * registration, then tells the RegistView how it went. A successful registration stores the
 * returned token through util.setToken before the view is told, so code run from v_regist_success
 * can already read the token.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.RegistView;

import java.util.Map;

import org.json.JSONObject;

public class RegistPresenterImpl implements RegistPresenter {
    private RegistView registView;
    private BaseRequestModelImpl baseRequestModel;

    public RegistPresenterImpl(RegistView registView) {
        this.registView = registView;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void get_register_sms_code(String phone_num) {
        baseRequestModel.get_Register_Sms_Code(phone_num, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                registView.v_sms_code_success();

            }

            @Override
            public void onError(StatusValues status) {
                registView.v_sms_code_fail(status);
            }
        });
    }

    @Override
    public void regist(Map<String, Object> map) {
        // Only the presence of the open_id key chooses the WeChat path; its value is not checked,
        // so a key mapped to null still goes there.
        if(map.containsKey("open_id")){
            baseRequestModel.wechatRegister(map, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject result) {
                    // optString gives an empty string when token is absent, and that empty value
                    // is still stored.
                    String token = result.optString("token");
                    util.setToken(token);
                    registView.v_regist_success();
                }

                @Override
                public void onError(StatusValues status) {
                    registView.v_regist_fail(status);
                }
            });
        }else {
            baseRequestModel.post_Register(map, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject result) {
                    String token = result.optString("token");
                    util.setToken(token);
                    registView.v_regist_success();

                }

                @Override
                public void onError(StatusValues status) {
                    registView.v_regist_fail(status);
                }
            });
        }

    }

}
