/*
 * Declares requesting an SMS code for a new mobile and then binding that number.
 */
package com.ll.yhc.presenter;

public interface EditBindNewMobilePresent {
	public void onGetBindNewMobileSmsCode(String mobile);
	public void onEditBindNewMobile(String password,String mobile,String smsCode);
}
