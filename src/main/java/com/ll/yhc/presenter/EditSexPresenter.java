/*
 * Declares submitting the user's sex as an integer code.
 */
package com.ll.yhc.presenter;

public interface EditSexPresenter {
	void onEditSex(int sex);
}
