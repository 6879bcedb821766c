/*
 * Declares a single operation that submits a new nickname for the user.
 */
package com.ll.yhc.presenter;

public interface EditNickNamePresenter {
	void onEditNickName(String nickname);
}
