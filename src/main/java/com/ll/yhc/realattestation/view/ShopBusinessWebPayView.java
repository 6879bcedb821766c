/*
 * Callbacks for a payment request: success gives a prepay id and a signature, and failure carries
 * a status.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface ShopBusinessWebPayView {
    void  perPaySuccess(String prepayId, String paySign);
    void  perPayFail(StatusValues statusValues);
    void  closeDialog();
    void  noWeiXin();

}
