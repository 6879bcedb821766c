package com.ll.yhc.values;

/**
 * 限时抢购分类
 */
public class LimitSort {
}
