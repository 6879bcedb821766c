/*
 * Two callback pairs for changing a bound mobile number, one for the old-number check and one for
 * the new-number check, each failing with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditBindNewMobileView {
	/**
	 * 旧手机号短信验证成功
	 */
	void v_onEditBindNewMobileSuccess();

	/**
	 * 旧手机号短信验证失败
	 *
	 * @param statusValues
	 */
	void v_onEditBindNewMobileFail(StatusValues statusValues);

	/**
	 * 验证新手机成功
	 */
	void v_onEditBindNewMobileCodeSuccess();

	/**
	 * 验证新手机失败
	 *
	 * @param statusValues
	 */
	void v_onEditBindNewMobileCodeFail(StatusValues statusValues);
}
