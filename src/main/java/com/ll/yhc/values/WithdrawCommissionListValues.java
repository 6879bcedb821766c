/*
 * Mutable commission or withdrawal record: id, creation time, amount, remark and type, each a
 * string with its own getter and setter.
 */
package com.ll.yhc.values;

/**
 * 佣金 / 提现记录（type 1 收入，2 提现）
 */
public class WithdrawCommissionListValues {
    private String id;
    private String create_time;
    /**
     * The amount is a string, so any arithmetic needs a parse first.
     */
    private String money;
    private String remark;
    /**
     * The type is a string, so the codes 1 and 2 must be compared as "1" and "2", not as ints.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
