package com.ll.yhc.realattestation.values;

/**
 * 投诉类型 / 快递公司列表项
 */
public class ItemValues {
}
