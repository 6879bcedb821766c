package com.ll.yhc.values;

/**
 * 可报名官方活动的商品
 */
public class SelectGoodsValues {
}
