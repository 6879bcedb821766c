/*
 * Declares one payment request, taking type_detail and type, for the shop web payment screen.
 */
package com.ll.yhc.realattestation.presenter;

public interface ShopBusinessWebPayPresenter {
    public void shopPay(String type_detail, String type);
}
