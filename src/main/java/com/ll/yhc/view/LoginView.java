/*
 * Login callbacks: a login success without payload, plus a separate success and failure pair that
 * delivers the user's details as UserValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserValues;

public interface LoginView {

	public void v_onLoginFail(StatusValues statusValues);

	public void v_onLoginSuccess();

	public void v_onMineDetailsSuccess(UserValues authUser);

	public void v_onMineDetailsFail(StatusValues statusValues);
}
