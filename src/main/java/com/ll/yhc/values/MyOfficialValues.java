package com.ll.yhc.values;

/**
 * 我报名的官方活动
 */
public class MyOfficialValues {
}
