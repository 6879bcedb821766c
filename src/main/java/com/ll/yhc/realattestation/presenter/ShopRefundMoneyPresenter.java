/*
 * Declares one refund request taking the account holder, account, payment password and bank
 * details.
 */
package com.ll.yhc.realattestation.presenter;

public interface ShopRefundMoneyPresenter {
    public void refundMoney(String account_name,String account_no,String payment_password,String bank_name,String bank_address);
}
