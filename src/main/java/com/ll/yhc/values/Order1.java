package com.ll.yhc.values;

/**
 * 评价页的订单
 */
public class Order1 {
}
