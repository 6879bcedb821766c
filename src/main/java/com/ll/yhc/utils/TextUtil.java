package com.ll.yhc.utils;

/**
 * 文本校验。
 */
public class TextUtil {

    /** 手机号：1 开头的 11 位数字 */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
