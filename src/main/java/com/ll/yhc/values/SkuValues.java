/*
 * Serializable SKU record: an id key, a readable spec name, stock, two float prices, a string
 * market price and an image. Its only logic is an overload of getKey_name that can return the name
 * URL-encoded as UTF-8.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 商品 SKU
 */
public class SkuValues implements Serializable {
    private String key;// 格式:63193_63189_92866
    private String key_name;// 格式:版本:经典版_制式:全网通 iphone X_颜色:亮面黑色
    private int stock;
    private float c_price;
    private float d_price;
    /**
     * The market price is a string, unlike the two float prices.
     */
    private String market_price;
    private String img;

    public String getKey() {
        return key;
    }

    public String getKey_name() {
        return key_name;
    }

    /**
     * encode 为 true 时返回按 UTF-8 URL 编码的 key_name（加入购物车、sku_id 传参用）。
     */
    public String getKey_name(boolean encode) {
        // Returns the raw name when encoding is off, and also when the name is null, since
        // URLEncoder.encode cannot take null.
        if (!encode || key_name == null) {
            return key_name;
        }
        try {
            // For example, a space becomes + and a colon becomes %3A, and each non-ASCII character
            // becomes its UTF-8 bytes in %XX form.
            return URLEncoder.encode(key_name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 on every platform, so this fallback to the raw name is not
            // expected to run.
            return key_name;
        }
    }

    public int getStock() {
        return stock;
    }

    public float getC_price() {
        return c_price;
    }

    public float getD_price() {
        return d_price;
    }

    /**
     * 显示价格即现价 d_price
     */
    public float getShowPrice() {
        return d_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getImg() {
        return img;
    }
}
