/*
 * Read-only holder for a category product's name and image address.
 */
package com.ll.yhc.values;

/**
 * 分类商品
 */
public class SortProduct {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
