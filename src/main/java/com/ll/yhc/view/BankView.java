/*
 * Callback pair for a bank list request: success hands over an ArrayList of Bank, and failure a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Bank;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface BankView {
	/**
	 * 获取银行列表成功
	 * @param bankList
	 */
	void v_getBankListSuccess(ArrayList<Bank> bankList);

	/**
	 * 获取银行列表失败
	 * @param statusValues
	 */
	void v_getBankListFail(StatusValues statusValues);
}
