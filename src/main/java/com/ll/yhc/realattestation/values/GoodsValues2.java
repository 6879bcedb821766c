package com.ll.yhc.realattestation.values;

/**
 * 可选商品列表项
 */
public class GoodsValues2 {
}
