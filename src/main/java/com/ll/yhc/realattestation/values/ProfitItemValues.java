/*
 * Represents one profit line: a quantity, two float prices, the SKU name, the goods object and its
 * comment entries. All of these are stored and returned unchanged, and getShowPrice is the only
 * accessor that picks between values.
 */
package com.ll.yhc.realattestation.values;

import com.ll.yhc.values.GoodsValues;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfitItemValues implements Serializable {

    private String id;
    private int amount;
    private float c_price;
    private float d_price;
    private String sku_key_name;
    private GoodsValues goods;

    private ArrayList<CommentListValues> comment_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getC_price() {
        return c_price;
    }

    public void setC_price(float c_price) {
        this.c_price = c_price;
    }

    public float getD_price() {
        return d_price;
    }

    public void setD_price(float d_price) {
        this.d_price = d_price;
    }

    public String getSku_key_name() {
        return sku_key_name;
    }

    public void setSku_key_name(String sku_key_name) {
        this.sku_key_name = sku_key_name;
    }

    public GoodsValues getGoods() {
        return goods;
    }

    public void setGoods(GoodsValues goods) {
        this.goods = goods;
    }


    /**
     * Returns the stored list itself, or null until set, so callers should check for null before
     * iterating.
     */
    public ArrayList<CommentListValues> getComment_list() {
        return comment_list;
    }

    public void setComment_list(ArrayList<CommentListValues> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * Returns d_price and ignores c_price. For example, with c_price 12.5 and d_price 10.0 it
     * returns 10.0, the same value as getD_price.
     */
    public float getShowPrice() {
        return d_price;
    }
}
