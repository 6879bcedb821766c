package com.ll.yhc.realattestation.presenter;

public interface ShopRefundMoneyPresenter {
    /**
     * In order, the parameters are account name, account number, payment password, bank name and
     * bank address.
     */
    public void refundMoney(String value1,String value2,String value3,String value4,String value5);
}
