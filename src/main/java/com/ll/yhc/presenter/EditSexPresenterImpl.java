/*
 * Posts the chosen sex code and, on success, caches it locally before notifying EditSexView;
 * failures are forwarded with their StatusValues.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditSexView;

import org.json.JSONObject;

public class EditSexPresenterImpl implements EditSexPresenter {
	private EditSexView editSexView;
	private BaseRequestModelImpl baseRequestModel;
	private int gender;

	public EditSexPresenterImpl(EditSexView editSexView) {
		this.editSexView = editSexView;
		baseRequestModel = BaseRequestModelImpl.getInstance();
	}

	@Override
	public void onEditSex(final int gender) {
		baseRequestModel.post_EditSex(gender, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The int is stored as its decimal string, so a code of 1 is saved as "1"; this
				// runs only after the server accepts the change.
				util.setGender(String.valueOf(gender));
				editSexView.v_onEditSexSuccess();
			}

			@Override
			public void onError(StatusValues statusValues) {
				editSexView.v_onEditSexFail(statusValues);
			}
		});
	}
}
