/*
 * Handles login and user-detail requests for a login view. A successful login saves the session
 * (login flag, token, uid, mobile, password) through the util helpers before it tells the view. A
 * user-detail response is mapped onto UserValues. Both requests go through the shared request
 * model, and failures are passed to the view unchanged.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserValues;
import com.ll.yhc.view.LoginView;

import org.json.JSONObject;

/**
 * 登录模块控制器
 */
public class LoginPresenterImpl implements LoginPresenter {
    private LoginView loginView;
    private BaseRequestModelImpl baseRequestModel;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void onLogin(final String mobile, final String psw, final String oaid) {
        baseRequestModel.post_Login(mobile, psw, oaid, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                loginView.v_onLoginFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The session values are stored before v_onLoginSuccess, so code the view runs on
                // success can already read the token and uid.
                util.setIsLogin(true);
                // optString with a "" default means a response without "token" or "uid" stores an
                // empty string rather than throwing.
                util.setToken(response.optString("token", ""));
                util.setUid(response.optString("uid", ""));
                // The mobile and password stored are the ones the caller passed in, not values
                // from the response.
                util.setMobile(mobile);
                util.setPsw(psw);
                loginView.v_onLoginSuccess();
            }
        });
    }

    @Override
    public void getMineDetails() {
        baseRequestModel.getMineDetails(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                loginView.v_onMineDetailsFail(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject user = response.optJSONObject("user");
                // A missing or non-object "user" is replaced with an empty object. Gson then
                // yields a UserValues with default field values instead of null, so the success
                // callback always gets an object.
                if (user == null) {
                    user = new JSONObject();
                }
                loginView.v_onMineDetailsSuccess(new Gson().fromJson(user.toString(), UserValues.class));
            }
        });
    }

}
