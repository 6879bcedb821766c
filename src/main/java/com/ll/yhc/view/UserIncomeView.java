/*
 * Income-screen callbacks: an income summary as a raw JSONObject, plus three paged lists for all
 * entries, commissions and withdrawals. The three lists share the WithdrawCommissionListValues
 * element type and each comes with a Page. Each of the four requests has its own failure method,
 * which tells the implementer which load failed.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WithdrawCommissionListValues;

import java.util.List;

import org.json.JSONObject;

public interface UserIncomeView {

	public void getUserIncomeSuccess(JSONObject jo);

	public void getUserIncomeFail(StatusValues statusValues);

	public void getAllListDataSuccess(
			List<WithdrawCommissionListValues> allList,
			Page page);

	public void getAllListDataFail(StatusValues statusValues);

	public void getUserCommissionListSuccess(
			List<WithdrawCommissionListValues> commissionList,
			Page page);

	public void getUserCommissionListFail(StatusValues statusValues);

	public void getUserWithDrawListSuccess(
			List<WithdrawCommissionListValues> withdrawList,
			Page page);

	public void getUserWithDrawListFail(StatusValues statusValues);

}
