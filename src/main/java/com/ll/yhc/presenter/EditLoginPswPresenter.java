/*
 * Declares changing the login password, given a token, the old password and the new one.
 */
package com.ll.yhc.presenter;

public interface EditLoginPswPresenter {
	void onEditLoginPsw(String token,String oldpsw, String psw);
}
