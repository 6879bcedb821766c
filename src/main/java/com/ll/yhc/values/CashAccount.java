/*
 * A cash account's money amount, held as a read-only string.
 */
package com.ll.yhc.values;

/**
 * 现金账户
 */
public class CashAccount {
    private String money;

    public String getMoney() {
        return money;
    }
}
