package com.ll.yhc.values;

/**
 * 店铺分类
 */
public class ShopCategoryValues {
}
