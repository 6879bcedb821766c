/*
 * Serializable, read-only holder for a product inside an order: its numeric id, its title and its
 * main picture address.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 订单中的商品
 */
public class OrderProduct implements Serializable {
    private int id;
    private String title;
    private String main_pic;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMain_pic() {
        return main_pic;
    }
}
