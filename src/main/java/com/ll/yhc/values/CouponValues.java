/*
 * Read-only coupon data: name, numeric type and status, threshold amount, discount, validity
 * window, and the issuing shop's name and logo.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponValues implements Serializable {
    private String name;
    private int type;
    private int status;
    /**
     * begin_money is a string while discount_money is a float; util.getAmountStr has an overload
     * for each type.
     */
    private String begin_money;
    private float discount_money;
    private long valid_start_time;
    private long valid_end_time;
    private String shop_name;
    private String shop_logo;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getBegin_money() {
        return begin_money;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public long getValid_start_time() {
        return valid_start_time;
    }

    public long getValid_end_time() {
        return valid_end_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }
}
