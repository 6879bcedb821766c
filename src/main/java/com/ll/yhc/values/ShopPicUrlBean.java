package com.ll.yhc.values;

/**
 * 店铺装修轮播图
 */
public class ShopPicUrlBean {
}
