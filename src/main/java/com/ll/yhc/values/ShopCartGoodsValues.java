/*
 * Serializable cart line for one product: string id, name, picture, chosen SKU name, quantity,
 * price and stock. Only the quantity and the choosed flag have setters, so these are the values
 * that can change in place after loading.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 购物车中的商品
 */
public class ShopCartGoodsValues implements Serializable {
    private String gid;
    private String name;
    private String main_pic;
    private String sku_key_name;
    private int amount;
    /**
     * The price is a float, so sums of it are subject to binary rounding.
     */
    private float d_price;
    private int stock;
    private boolean choosed;

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getSku_key_name() {
        return sku_key_name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getD_price() {
        return d_price;
    }

    public int getStock() {
        return stock;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
