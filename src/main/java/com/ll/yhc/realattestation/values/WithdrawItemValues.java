/*
 * Holds one withdrawal record; money stays a string, while create_time is a long timestamp and
 * status is an int code.
 */
package com.ll.yhc.realattestation.values;

/**
 * 提现记录
 */
public class WithdrawItemValues {
    private int id;
    private String money;
    private long create_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }
}
