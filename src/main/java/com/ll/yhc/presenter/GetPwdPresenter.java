/*
 * Declares the forgotten-password flow: send an SMS code, then reset the password.
 */
package com.ll.yhc.presenter;

public interface GetPwdPresenter {
	void get_forget_sms_code(String mobile);

	void getPwd(String mobile, String smsCode, String pwd,
			String confirmPassWord);
}
