/*
 * Callbacks for a refund result: a bare success signal, or a failure with its status.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface ShopRefundMoneyView {
    public void  refundSuccess();

    public void  refundFail(StatusValues statusValues);


}
