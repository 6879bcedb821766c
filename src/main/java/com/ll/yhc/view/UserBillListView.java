/*
 * Bill-list callbacks: a raw JSONObject on success, a StatusValues on failure.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public interface UserBillListView {

	public void getUserBillListSuccess(JSONObject jo);

	public void getUserBillListFail(StatusValues statusValues);
}
