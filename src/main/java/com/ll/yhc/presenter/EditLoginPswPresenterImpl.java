/*
 * Posts a login password change through the request model and reports the outcome to
 * EditLoginPswView; success carries no data and failure carries the StatusValues.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditLoginPswView;

import org.json.JSONObject;

public class EditLoginPswPresenterImpl implements EditLoginPswPresenter {
	private EditLoginPswView editLoginPswView ;
	private BaseRequestModelImpl baseRequestModel;
	public EditLoginPswPresenterImpl(EditLoginPswView editLoginPswView) {
		this.editLoginPswView = editLoginPswView;
		baseRequestModel = BaseRequestModelImpl.getInstance(); 
	}

	@Override
	public void onEditLoginPsw(String token, String oldpsw, String psw) {
		baseRequestModel.post_EditLoginPsw(token, oldpsw, psw, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The response body is ignored and nothing is cached locally; success only signals
				// the view.
				editLoginPswView.v_onEditLoginPswSuccess();
			}
			@Override
			public void onError(StatusValues statusValues) {
				editLoginPswView.v_onEditLoginPswFail(statusValues);
			}
		});
	}
}
