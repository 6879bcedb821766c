/*
 * Holds one shop goods category as an id and name pair, read-only and serializable.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 店铺商品分类
 */
public class ShopSortValues implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
