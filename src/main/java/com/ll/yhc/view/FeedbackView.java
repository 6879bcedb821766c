/*
 * Callback pair for submitting feedback: success without data, failure with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface  FeedbackView {

	/**
	 * 提交反馈成功
	 */
	void onSubmitSuccess();

	/**
	 * 提交反馈失败
	 * @param statusValues
	 */
	void onSubmitFail(StatusValues statusValues);
}
