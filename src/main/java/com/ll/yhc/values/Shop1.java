package com.ll.yhc.values;

/**
 * 评价页的店铺
 */
public class Shop1 {
}
