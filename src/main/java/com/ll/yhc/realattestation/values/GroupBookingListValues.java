package com.ll.yhc.realattestation.values;

/**
 * 拼团活动列表项
 */
public class GroupBookingListValues {
}
