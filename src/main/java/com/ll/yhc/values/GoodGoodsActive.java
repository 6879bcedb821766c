package com.ll.yhc.values;

/**
 * 好货活动
 */
public class GoodGoodsActive {
}
