/*
 * Pairs a commission String with one nested ShopBeanValues. getShop returns that bean by
 * reference, and it is null until setShop is called.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 商家模型
 */
public class ShopValues implements Serializable {

    private String commission;
    private ShopBeanValues shop;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public ShopBeanValues getShop() {
        return shop;
    }

    public void setShop(ShopBeanValues shop) {
        this.shop = shop;
    }
}
