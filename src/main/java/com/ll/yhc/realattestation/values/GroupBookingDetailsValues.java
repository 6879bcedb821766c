package com.ll.yhc.realattestation.values;

/**
 * 拼团详情中的团列表项
 */
public class GroupBookingDetailsValues {
}
