package com.ll.yhc.values;

/**
 * 报名活动的商品
 */
public class GoodsJoinItem {
}
