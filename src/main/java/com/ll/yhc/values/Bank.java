/*
 * A bank's name and logo, both read-only.
 */
package com.ll.yhc.values;

/**
 * 银行
 */
public class Bank {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
