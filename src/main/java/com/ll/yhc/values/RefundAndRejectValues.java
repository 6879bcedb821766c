package com.ll.yhc.values;

/**
 * 退款/退货申请
 */
public class RefundAndRejectValues {
}
