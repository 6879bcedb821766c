/*
 * Callbacks for the personal-details screen, covering certificate status, join status, user
 * details and a new-message flag. Join status has two parallel pairs, getStatus and v_getStatus,
 * with identical signatures. checkNewMessage has no failure counterpart and reports only a
 * boolean.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.JoinStatusValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserValues;

public interface MineDetailsFragmentView {

	/**
	 * Passes the certificate status together with the certificate info and the secret key.
	 */
	public void getAttStatusSuccess(int certificateStatus, String certificateInfo, String secretKey);

	public void getAttStatusFail(StatusValues statusValues);

	public void getStatusSuccess(JoinStatusValue joinStatusValue);

	public void getStatusFail(StatusValues statusValues);

	public void v_getStatusSuccess(JoinStatusValue joinStatusValue);

	public void v_getStatusFail(StatusValues statusValues);

	public void v_onMineDetailsSuccess(UserValues authUser);

	public void v_onMineDetailsFail(StatusValues statusValues);

	public void checkNewMessage(boolean hasNew);
}
