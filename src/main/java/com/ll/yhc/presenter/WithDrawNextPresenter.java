package com.ll.yhc.presenter;

/**
 * Submits a withdrawal, either with a password or with account details.
 */
public interface WithDrawNextPresenter {
    void postWithDrawNext( String money, String pay_type, String alipay_account, String password);

    void postWithDrawNewAlipay( String money, String pay_type, String alipay_account, String alipay_name, String alipay_card, String bank_name, String bank_card_number, int type);

}
