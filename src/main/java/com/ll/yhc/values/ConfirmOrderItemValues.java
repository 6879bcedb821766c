/*
 * Pairs a GoodsValues with the chosen SkuValues and the ordered amount, which is kept as a string;
 * all three are read-only.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 确认订单中的商品
 */
public class ConfirmOrderItemValues implements Serializable {
    private GoodsValues goods;
    private String amount;
    private SkuValues sku;

    public GoodsValues getGoods() {
        return goods;
    }

    public String getAmount() {
        return amount;
    }

    public SkuValues getSku() {
        return sku;
    }
}
