package com.ll.yhc.realattestation.values;

/**
 * 官方活动列表项
 */
public class OfficalActivityValues {
}
