package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

/**
 * The SMS code request and the password recovery each report through their own pair of callbacks.
 */
public interface GetPswView {

	/**
	 * 获取短信验证成功
	 */
	void v_sms_code_success();

	/**
	 * 获取短信验证失败
	 * @param statusValues
	 */
	void v_sms_code_fail(StatusValues statusValues);

	/**
	 * 找回密码成功
	 */
	void v_get_pwd_success();

	/**
	 * 找回密码失败
	 * @param statusValues
	 */
	void v_get_pwd_fail(StatusValues statusValues);
}
