package com.ll.yhc.realattestation.values;

/**
 * 优惠券领取用户
 */
public class CouponsUserValues {
}
