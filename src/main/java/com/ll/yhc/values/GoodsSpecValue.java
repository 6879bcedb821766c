/*
 * One SKU option with id, key name, price, stock and image fields. Price and stock each exist both
 * as a number and as a separate string field, each with its own setter. Nothing here keeps the
 * numeric and string forms in step, so code that changes one has to update the other itself.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 商品规格（SKU）
 */
public class GoodsSpecValue implements Serializable {
    /**
     * id has only a getter, so it is the one field that cannot be changed through this class.
     */
    private String id;
    private String key_name;
    private float price;
    private String priceStr;
    private int stock;
    private String stockStr;
    private String img;
    private String img_src;
    private String path;

    public String getId() {
        return id;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getStockStr() {
        return stockStr;
    }

    public void setStockStr(String stockStr) {
        this.stockStr = stockStr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
