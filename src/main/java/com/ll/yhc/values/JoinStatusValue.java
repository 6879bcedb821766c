/*
 * Read-only holder for a join application's numeric type and status code, and the rejection reason
 * as text.
 */
package com.ll.yhc.values;

/**
 * 入驻申请状态
 */
public class JoinStatusValue {
    private int type;
    private int status;
    private String reject_reason;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getReject_reason() {
        return reject_reason;
    }
}
