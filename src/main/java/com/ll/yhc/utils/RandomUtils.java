/*
 * Builds a random string of the given length, drawing each character on its own from a
 * 62-character alphabet of digits and upper- and lowercase letters.
 */
package com.ll.yhc.utils;

import java.util.Random;

public class RandomUtils {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** 随机字母数字串 */
    public static String generateMixString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of zero or less returns an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
