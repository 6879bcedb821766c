/*
 * Holds one activity record as a Serializable data object: private fields, each read and written
 * through a plain getter and setter that does no validation, conversion or copying. Counts and
 * limits are primitive ints that default to 0. The three timestamps are boxed Longs that stay null
 * until set. Two hour fields are typed Object, so callers decide how to read them. No method
 * depends on another, so setters may be called in any order.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes previously serialized instances unreadable.
 */
public class ActivityListValues implements Serializable{

    /**
     * A primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    private String name;
    private String main_pic;
    private String tag;
    private int merchant_limit;
    private int merchant_min_score;
    private int goods_limit;
    private int goods_min_sale_amount;
    /**
     * Kept as a String, unlike the int limits around it, so any arithmetic on it needs the caller
     * to parse it first and to handle a null or non-numeric value.
     */
    private String commission;
    private int goods_join_count;
    private int shop_join_count;
    private int time_limit;
    /**
     * Declared as Object, so the setter accepts any value; callers must check the runtime type
     * before casting, or a ClassCastException follows.
     */
    private Object after_accept_hour;
    private Object goods_online_hour;
    /**
     * A boxed Long that is null until set; unboxing an unset value into a long in caller code
     * throws NullPointerException.
     */
    private Long start_time;
    private Long end_time;
    private String desc;
    private int status;
    private Long create_time;
    private int join_amount;
    /**
     * An int rather than a boolean, so any integer is accepted; the class does not restrict it to
     * particular values.
     */
    private int can_merchant_join;
    private int shop_left_join_count;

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

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getMerchant_limit() {
        return merchant_limit;
    }

    public void setMerchant_limit(int merchant_limit) {
        this.merchant_limit = merchant_limit;
    }

    public int getMerchant_min_score() {
        return merchant_min_score;
    }

    public void setMerchant_min_score(int merchant_min_score) {
        this.merchant_min_score = merchant_min_score;
    }

    public int getGoods_limit() {
        return goods_limit;
    }

    public void setGoods_limit(int goods_limit) {
        this.goods_limit = goods_limit;
    }

    public int getGoods_min_sale_amount() {
        return goods_min_sale_amount;
    }

    public void setGoods_min_sale_amount(int goods_min_sale_amount) {
        this.goods_min_sale_amount = goods_min_sale_amount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getGoods_join_count() {
        return goods_join_count;
    }

    public void setGoods_join_count(int goods_join_count) {
        this.goods_join_count = goods_join_count;
    }

    public int getShop_join_count() {
        return shop_join_count;
    }

    public void setShop_join_count(int shop_join_count) {
        this.shop_join_count = shop_join_count;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public Object getAfter_accept_hour() {
        return after_accept_hour;
    }

    public void setAfter_accept_hour(Object after_accept_hour) {
        this.after_accept_hour = after_accept_hour;
    }

    public Object getGoods_online_hour() {
        return goods_online_hour;
    }

    public void setGoods_online_hour(Object goods_online_hour) {
        this.goods_online_hour = goods_online_hour;
    }

    /**
     * Returns null when start_time was never set.
     */
    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public int getJoin_amount() {
        return join_amount;
    }

    public void setJoin_amount(int join_amount) {
        this.join_amount = join_amount;
    }

    public int getCan_merchant_join() {
        return can_merchant_join;
    }

    public void setCan_merchant_join(int can_merchant_join) {
        this.can_merchant_join = can_merchant_join;
    }

    public int getShop_left_join_count() {
        return shop_left_join_count;
    }

    public void setShop_left_join_count(int shop_left_join_count) {
        this.shop_left_join_count = shop_left_join_count;
    }
}
