/*
 * Bill-details callbacks: the success method passes no data, the failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface UserBillDetailsView {

	public void getUserBillDetailsSuccess();

	public void getUserBillDetailsFail(StatusValues statusValues);
}
