/*
 * Read-only annual membership card offer: a float price and a description text.
 */
package com.ll.yhc.values;

/**
 * 会员年卡
 */
public class VipInfoValue {
    private float price;
    private String desc;

    public float getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
