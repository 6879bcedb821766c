package com.ll.yhc.values;

/**
 * 入驻经营类目
 */
public class SortPrimary {
}
