/*
 * Serializable user profile record in which each field is stored and read back unchanged through
 * plain accessor pairs. The one exception is the yunyue_uid identifier, which is kept as an
 * untyped Object and converted to an int when read. The record also holds a nested Yunyue_user and
 * a UserAccountValues, plus int counters for orders, favourites, footprints, bills and coupons
 * that stay 0 until a setter assigns them. No serialVersionUID is declared, so the runtime derives
 * one from the class structure. Adding, removing or retyping members changes that value, and
 * copies serialized earlier no longer read back.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class UserValues implements Serializable{
    private int id;
    private String invite_code;
    /**
     * Typed as Object so that either a number or a text form can be stored; the int getter below
     * normalises it, and whatever is stored must itself be serializable when the record is
     * written.
     */
    private Object yunyue_uid;
    private Yunyue_user yunyue_user;
    private String mobile;
    /**
     * Stored as an int rather than a boolean, so callers compare the number themselves; it reads
     * as 0 when never set.
     */
    private int have_password;
    private int have_payment_password;
    private String nickname;
    private String gender;
    private String avatar;
    private int create_time;
    private int shop_exists;
    private String merchant_type;
    private UserAccountValues account;
    private int coupon_count;
    private int shop_paid_count;
    private int vip_end_time;

    public int getShop_paid_count() {
        return shop_paid_count;
    }

    public void setShop_paid_count(int shop_paid_count) {
        this.shop_paid_count = shop_paid_count;
    }

    public int getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(int vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of where they appear in the
     * class, so moving this line changes nothing.
     */
    private int gold;

    /**
     * Object overload: an Integer, a String or any other value, including null, is stored in
     * yunyue_uid without conversion.
     */
    public void setYunyue_uid(Object yunyue_uid) {
        this.yunyue_uid = yunyue_uid;
    }

    private int user_level;
    private int order_created_count;
    private int order_paid_count;
    private int order_delivered_count;
    private int order_received_count;
    private int order_refund_count;
    private int fav_count;
    private int footprints;
    private int bill_count;

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getOrder_created_count() {
        return order_created_count;
    }

    public void setOrder_created_count(int order_created_count) {
        this.order_created_count = order_created_count;
    }

    public int getOrder_paid_count() {
        return order_paid_count;
    }

    public void setOrder_paid_count(int order_paid_count) {
        this.order_paid_count = order_paid_count;
    }

    public int getOrder_delivered_count() {
        return order_delivered_count;
    }

    public void setOrder_delivered_count(int order_delivered_count) {
        this.order_delivered_count = order_delivered_count;
    }

    public int getOrder_received_count() {
        return order_received_count;
    }

    public void setOrder_received_count(int order_received_count) {
        this.order_received_count = order_received_count;
    }

    public int getOrder_refund_count() {
        return order_refund_count;
    }

    public void setOrder_refund_count(int order_refund_count) {
        this.order_refund_count = order_refund_count;
    }

    public int getFav_count() {
        return fav_count;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public int getFootprints() {
        return footprints;
    }

    public void setFootprints(int footprints) {
        this.footprints = footprints;
    }

    public int getBill_count() {
        return bill_count;
    }

    public void setBill_count(int bill_count) {
        this.bill_count = bill_count;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
    public String getInvite_code() {
        return invite_code;
    }

    /**
     * Given a primitive int argument, Java picks this overload over the Object one because an
     * exact match beats boxing; the value is then autoboxed into the shared yunyue_uid field.
     */
    public void setYunyue_uid(int yunyue_uid) {
        this.yunyue_uid = yunyue_uid;
    }
    /**
     * Converts whatever yunyue_uid holds through its string form. Integer 42 gives "42" and so 42,
     * and the text "7" gives 7. Null, "abc", a Double such as 12.0 (string "12.0") and a number
     * beyond the int range all end in the catch and yield 0, so 0 also stands for unset or
     * unreadable.
     */
    public int getYunyue_uid() {
        try {
            return Integer.parseInt(yunyue_uid.toString());
        }catch (Exception e){
            // Catching Exception also covers the NullPointerException from toString() on an unset
            // field, which is how a never-assigned identifier comes back as 0.
            return 0;
        }
    }

    public void setYunyue_user(Yunyue_user yunyue_user) {
        this.yunyue_user = yunyue_user;
    }
    public Yunyue_user getYunyue_user() {
        return yunyue_user;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getMobile() {
        return mobile;
    }

    public void setHave_password(int have_password) {
        this.have_password = have_password;
    }
    public int getHave_password() {
        return have_password;
    }

    public void setHave_payment_password(int have_payment_password) {
        this.have_payment_password = have_payment_password;
    }
    public int getHave_payment_password() {
        return have_payment_password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getGender() {
        return gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getAvatar() {
        return avatar;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
    public int getCreate_time() {
        return create_time;
    }

    public int getShop_exists() {
        return shop_exists;
    }

    public void setShop_exists(int shop_exists) {
        this.shop_exists = shop_exists;
    }

    public String getMerchant_type() {
        return merchant_type;
    }

    public void setMerchant_type(String merchant_type) {
        this.merchant_type = merchant_type;
    }

    public UserAccountValues getAccount() {
        return account;
    }

    public void setAccount(UserAccountValues account) {
        this.account = account;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

}
