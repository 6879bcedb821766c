/*
 * Implements password recovery with two calls. get_forget_sms_code asks for an SMS code, and
 * getPwd posts the mobile, that code and the new password to reset it. Each result goes to
 * GetPswView as a success signal or as a StatusValues failure.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GetPswView;

import org.json.JSONObject;

public class GetPwdPresenterImpl implements GetPwdPresenter {
	private GetPswView getPwdView;
	private BaseRequestModelImpl baseRequestModel;

	public GetPwdPresenterImpl(GetPswView getPwdView) {
		this.getPwdView = getPwdView;
		baseRequestModel = BaseRequestModelImpl.getInstance();
	}

	@Override
	public void get_forget_sms_code(final String mobile) {
		baseRequestModel.get_Forget_Sms_Code(mobile,
				new HttpRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						getPwdView.v_sms_code_success();
					}

					@Override
					public void onError(StatusValues statusValues) {
						getPwdView.v_sms_code_fail(statusValues);
					}
				});
	}

	@Override
	public void getPwd(String mobile, String smsCode, String pwd,
			String confirmPassWord) {
		// The password and its confirmation are both sent as given; no comparison between them is
		// made here.
		baseRequestModel.post_Reset_Psw(mobile, smsCode, pwd, confirmPassWord,
				new HttpRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						getPwdView.v_get_pwd_success();
					}

					@Override
					public void onError(StatusValues statusValues) {
						getPwdView.v_get_pwd_fail(statusValues);
					}
				});
	}
}
