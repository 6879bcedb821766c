/*
 * One commission record with id, time, amount and remark, all held as read-only strings.
 */
package com.ll.yhc.values;

/**
 * 佣金记录
 */
public class CommissionValues {
    private String id;
    private String time;
    private String commission;
    private String remark;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getCommission() {
        return commission;
    }

    public String getRemark() {
        return remark;
    }
}
