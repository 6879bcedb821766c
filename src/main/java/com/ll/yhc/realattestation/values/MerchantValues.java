package com.ll.yhc.realattestation.values;

/**
 * 商家认证状态
 */
public class MerchantValues {
}
