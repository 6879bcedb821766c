package com.ll.yhc.values;

/**
 * 退款进度
 */
public class RefundProgress {
}
