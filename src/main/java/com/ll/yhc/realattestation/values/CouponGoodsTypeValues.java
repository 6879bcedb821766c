package com.ll.yhc.realattestation.values;

/**
 * 优惠券可选商品分类
 */
public class CouponGoodsTypeValues {
}
