package com.ll.yhc.realattestation.values;

/**
 * 活动商品列表项
 */
public class ActivitiesGoodsListValues {
}
