package com.ll.yhc.values;

/**
 * 退款/售后记录
 */
public class RefundValues {
}
