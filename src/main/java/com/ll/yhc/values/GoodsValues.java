/*
 * A goods record with two ids, text, a main picture, an SKU key name and three float prices. Every
 * field except d_price has a setter. Because the prices are floats, they can go straight to
 * util.getAmountStr(float).
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsValues implements Serializable {
    private int id;
    private int gid;
    private String title;
    private String desc;
    private String main_pic;
    private String sku_key_name;
    private float price;
    private float d_price;
    /**
     * showPrice is held apart from price and d_price, and nothing here derives it from them, so it
     * changes only through its setter.
     */
    private float showPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getSku_key_name() {
        return sku_key_name;
    }

    public void setSku_key_name(String sku_key_name) {
        this.sku_key_name = sku_key_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getD_price() {
        return d_price;
    }

    public float getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(float showPrice) {
        this.showPrice = showPrice;
    }
}
