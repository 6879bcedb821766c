/*
 * Runs the two steps of binding a new mobile number. The first requests an SMS code; the second
 * posts the password, the number and the code. Each step is reported to the EditBindNewMobileView
 * as a success signal or as a StatusValues failure.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditBindNewMobileView;

import org.json.JSONObject;

public class EditBindNewMobilePresentImpl implements EditBindNewMobilePresent {
	private String mobile;
	private EditBindNewMobileView editMobileView;
	private BaseRequestModelImpl baseRequestModel;

	public EditBindNewMobilePresentImpl(EditBindNewMobileView editMobileView) {
		this.editMobileView = editMobileView;
		baseRequestModel = BaseRequestModelImpl.getInstance();
	}

	@Override
	public void onGetBindNewMobileSmsCode(String mobile) {
		baseRequestModel.get_GetBindCode(mobile, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				editMobileView.v_onEditBindNewMobileCodeSuccess();
			}

			@Override
			public void onError(StatusValues statusValues) {
				editMobileView.v_onEditBindNewMobileCodeFail(statusValues);
			}
		});
	}

	@Override
	public void onEditBindNewMobile(String password, final String mobile,
			String smsCode) {
		baseRequestModel.post_BingNewNolile(password, mobile, smsCode, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The new number is stored locally before the view is told, so anything the view
				// reads from util after success already sees it; mobile is final so that the
				// callback can capture it.
				util.setMobile(mobile);
				editMobileView.v_onEditBindNewMobileSuccess();
			}

			@Override
			public void onError(StatusValues statusValues) {
				editMobileView.v_onEditBindNewMobileFail(statusValues);
			}
		});
	}

}
