/*
 * Posts a new nickname and, on success, stores it locally through util before telling
 * EditNickNameView; failures pass the StatusValues through unchanged.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditNickNameView;

import org.json.JSONObject;

public class EditNickNamePresenterImpl implements EditNickNamePresenter {
	private EditNickNameView editNickNameView;
	private BaseRequestModelImpl baseRequestModel;

	public EditNickNamePresenterImpl(EditNickNameView editNickNameView) {
		this.editNickNameView = editNickNameView;
		baseRequestModel = BaseRequestModelImpl.getInstance();
	}

	@Override
	public void onEditNickName(final String nickname) {
		baseRequestModel.post_EditNickName(nickname, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The cache is updated only after the server accepts the change, so a failed
				// request leaves the stored nickname as it was; nickname is final so that the
				// callback can read it.
				util.setNickName(nickname);
				editNickNameView.v_onEditNickNameSuccess();
			}

			@Override
			public void onError(StatusValues statusValues) {
				editNickNameView.v_onEditNickNameFail(statusValues);
			}
		});
	}

}
