/*
 * Read-only withdrawal record with an id, creation time, amount and remark, all kept as strings,
 * including the amount.
 */
package com.ll.yhc.values;

/**
 * 提现记录
 */
public class WithDrawValues {
    private String id;
    private String create_time;
    private String money;
    private String remark;

    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
