/*
 * Registration callbacks, with a separate success and failure for sending the SMS code and for
 * registering.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface RegistView {

	public void v_sms_code_success();

	public void v_sms_code_fail(StatusValues statusValues);

	public void v_regist_success();

	public void v_regist_fail(StatusValues statusValues);
}
