/*
 * Callbacks for the refund input form: a score-deduction amount as a raw JSONObject, and a success
 * without payload for the submitted input. Each has its own failure method.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public interface RefundAndRejectedInputView {

	public void getScoreDeductionMoneySuccess(JSONObject jo);

	public void getScoreDeductionMoneyFail(StatusValues statusValues);

	public void v_onGetRefundAndRejectedInputSuccess();

	public void v_onGetRefundAndRejectedInputFail(StatusValues statusValues);
}
