/*
 * One gold entry: a remark, an integer gold change and a long time, all read-only.
 */
package com.ll.yhc.values;

/**
 * 金币明细
 */
public class GoldValue {
    private String remark;
    private int gold;
    private long time;

    public String getRemark() {
        return remark;
    }

    public int getGold() {
        return gold;
    }

    public long getTime() {
        return time;
    }
}
