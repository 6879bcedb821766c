/*
 * Serializable shop record. The id, name, logo and numeric type are read-only. The coupon total,
 * the choosed flag and the actionBarEditor flag have setters and can change after loading.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 店铺（购物车、确认订单、店铺详情、会话）
 */
public class ShopCartShopValues implements Serializable {
    private int id;
    private String name;
    private String logo;
    private int type;
    /**
     * The coupon total is a string and has a setter, unlike the other shop data.
     */
    private String couponTotal;
    private boolean choosed;
    private boolean actionBarEditor;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getType() {
        return type;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isActionBarEditor() {
        return actionBarEditor;
    }

    public void setActionBarEditor(boolean actionBarEditor) {
        this.actionBarEditor = actionBarEditor;
    }
}
