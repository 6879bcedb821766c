/*
 * Submits a withdrawal, either using a saved bank entry's id or using full account details plus a
 * numeric type.
 */
package com.ll.yhc.presenter;

public interface WithDrawNextPresenter {
    void postWithDrawNext( String bankId, String paymentPassword, String money, String remark);

    void postWithDrawNewAlipay( String bankName, String bankAddress, String accountName, String accountNo, String paymentPassword, String money, String remark, int type);

}
