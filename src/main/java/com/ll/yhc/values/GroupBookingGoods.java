package com.ll.yhc.values;

/**
 * 拼团活动的商品
 */
public class GroupBookingGoods {
}
