/*
 * Describes one coupon as a Serializable object whose getters and setters store and return values
 * unchanged. Money amounts and two of the counters are Strings, while the other counters and
 * limits are ints that default to 0. The four start and end times are boxed Longs that stay null
 * until set. Nothing in the class checks that a start precedes its end or that a remaining count
 * stays within its limit.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 优惠券的信息
 */
public class DiscountCouponValues implements Serializable {

    private int id;
    private String gid;
    private String name;
    private int type;

    /**
     * discount_money and begin_money are text, so callers parse them before comparing an order
     * total against begin_money or subtracting discount_money.
     */
    private String discount_money;
    private String begin_money;
    private int amount_count_limit;
    private int count_per_user_limit;
    /**
     * The valid_ and deliver_ time pairs are boxed Longs; an unset one returns null and throws
     * NullPointerException if unboxed.
     */
    private Long valid_start_time;
    private Long valid_end_time;
    private Long deliver_start_time;
    private Long deliver_end_time;

    /**
     * used_count and wait_count are Strings while create_count below is an int, so combining them
     * needs parsing first.
     */
    private String used_count;
    private String wait_count;

    private int create_count;
    /**
     * left and create_left are plain ints with no lower bound, so a negative value set by a caller
     * is kept as is.
     */
    private int left;
    private int create_left;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUsed_count() {
        return used_count;
    }

    public void setUsed_count(String used_count) {
        this.used_count = used_count;
    }

    public String getWait_count() {
        return wait_count;
    }

    public void setWait_count(String wait_count) {
        this.wait_count = wait_count;
    }

    public int getCreate_count() {
        return create_count;
    }

    public void setCreate_count(int create_count) {
        this.create_count = create_count;
    }

    public int getCreate_left() {
        return create_left;
    }

    public void setCreate_left(int create_left) {
        this.create_left = create_left;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getBegin_money() {
        return begin_money;
    }

    public void setBegin_money(String begin_money) {
        this.begin_money = begin_money;
    }

    public int getAmount_count_limit() {
        return amount_count_limit;
    }

    public void setAmount_count_limit(int amount_count_limit) {
        this.amount_count_limit = amount_count_limit;
    }

    public int getCount_per_user_limit() {
        return count_per_user_limit;
    }

    public void setCount_per_user_limit(int count_per_user_limit) {
        this.count_per_user_limit = count_per_user_limit;
    }

    public Long getValid_start_time() {
        return valid_start_time;
    }

    public void setValid_start_time(Long valid_start_time) {
        this.valid_start_time = valid_start_time;
    }

    public Long getValid_end_time() {
        return valid_end_time;
    }

    public void setValid_end_time(Long valid_end_time) {
        this.valid_end_time = valid_end_time;
    }

    public Long getDeliver_start_time() {
        return deliver_start_time;
    }

    public void setDeliver_start_time(Long deliver_start_time) {
        this.deliver_start_time = deliver_start_time;
    }

    public Long getDeliver_end_time() {
        return deliver_end_time;
    }

    public void setDeliver_end_time(Long deliver_end_time) {
        this.deliver_end_time = deliver_end_time;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
