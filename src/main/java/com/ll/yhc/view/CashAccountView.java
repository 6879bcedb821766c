/*
 * Two independent callback pairs: one for loading a CashAccount, and one for a list of
 * CashAccountDetails delivered together with its Page. In both pairs failure arrives as
 * StatusValues, so the two requests can succeed or fail separately.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.CashAccount;
import com.ll.yhc.values.CashAccountDetails;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface CashAccountView {
    /**
     * 获取账户余额成功
     * @param cashAccount
     */
    public void v_getCashAccountSuccess(CashAccount cashAccount);

    /**
     * 获取账户余额失败
     * @param status
     */
    public void v_getCashAccountFail(StatusValues status);


    /**
     * 获取账户明细成功
     * @param page
     * @param cashDetailsList
     */
    public void v_getCashAccountListuccess(Page page, ArrayList<CashAccountDetails> cashDetailsList);

    /**
     * 获取账户明细失败
     * @param status
     */
    public void v_getCashAccountListFail(StatusValues status);
}
