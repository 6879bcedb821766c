/*
 * Declares the balance lookup and a query for balance-change history filtered by a type.
 */
package com.ll.yhc.presenter;

public interface CashAccountPresenter {

    /**
     * 获取用户帐户余额
     */
    void getCashAccount();

    /**
     * 获取帐户余额变动明细
     * @param type
     */
    void getCashAccountList(int type);

}
