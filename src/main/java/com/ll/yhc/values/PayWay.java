/*
 * Serializable holder for an order's payment record that exposes only the numeric payment method
 * code.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 订单支付记录
 */
public class PayWay implements Serializable {
    private int pay_method;

    public int getPay_method() {
        return pay_method;
    }
}
