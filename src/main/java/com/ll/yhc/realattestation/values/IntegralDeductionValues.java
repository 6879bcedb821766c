package com.ll.yhc.realattestation.values;

/**
 * 积分抵扣商品列表项
 */
public class IntegralDeductionValues {
}
