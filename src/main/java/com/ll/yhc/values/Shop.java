/*
 * Serializable holder for a product page's shop that exposes only its numeric status code.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 商品详情中的店铺
 */
public class Shop implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
