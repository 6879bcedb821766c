/*
 * One cash account entry: remark, time and money, each held as a read-only string.
 */
package com.ll.yhc.values;

/**
 * 现金账户明细
 */
public class CashAccountDetails {
    private String remark;
    private String time;
    private String money;

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
