package com.ll.yhc.values;

/**
 * 店铺装修模块
 */
public class DecorationItemBean {
}
