/*
 * Callbacks for a refund flow: two success outcomes, a failure that carries its status, and a
 * reject event with no data.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

/**
 * 退款
 */

public interface OrderRefundView {

    public void onRefundSuccess();

    public void onRefundCompleteSuccess();

    public void onRefundFail(StatusValues statusValues);

    public void onReJect();
}
