/*
 * Models one order on the merchant side. Most scalar fields, including every money amount except
 * gold_money, are Strings. The nested objects hold the user, delivery details, group-buy data and
 * refund data, and two lists hold the item lines and the trace entries. No method computes a total
 * or checks that the amounts agree, so an order with amounts that do not add up is stored as
 * given. Getters return nested objects and lists by reference.
 */
package com.ll.yhc.realattestation.values;

import com.ll.yhc.values.GroupOrderDetailsGroupBuy;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.values.UserValues;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商家订单模型
 */
public class ShopOrderValues implements Serializable {

    /**
     * Null until setUser is called. Nothing here fills it in, so readers must guard against null
     * before dereferencing.
     */
    private UserValues user;
    private String or_id;
    private String no;
    private String create_time;
    private String amount_money;
    private String status;
    private String deliver_fee;
    /**
     * This flag is a String rather than a boolean, so tests against it are string comparisons and
     * null must be handled separately.
     */
    private String is_group_buy;
    /**
     * Also a text flag with the same null and string-comparison caveats as is_group_buy.
     */
    private String can_send;
    private String group_buy_discount_money;
    private String pay_method;
    private String coupon_money;
    private String score_money;
    private String goods_money;
    private String merchant_discount_money;
    private String official_discount_money;
    /**
     * Typed as UserAddress, so the delivery details reuse the user address model rather than an
     * order-specific type.
     */
    private UserAddress deliver_info;
    /**
     * Item lines as ProfitItemValues. getItem_list returns this same ArrayList, so adding or
     * removing entries through it alters the order.
     */
    private ArrayList<ProfitItemValues> item_list;
    /**
     * Trace entries are shared by reference in the same way as item_list.
     */
    private ArrayList<TraceValues> trace;
    private GroupOrderDetailsGroupBuy group_buy;
    private RefundInfo refund_info;
    /**
     * The only numeric money field. It is a float that defaults to 0.0f, so an unset value cannot
     * be told apart from a real zero. A decimal such as 0.1 is held only approximately, and mixing
     * it with the String amounts needs those parsed first.
     */
    private float gold_money;
    /**
     * Free text that is null until set. No length or content rule is enforced.
     */
    private String user_remark;

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public UserValues getUser() {
        return user;
    }

    public void setUser(UserValues user) {
        this.user = user;
    }

    public float getGold_money() {
        return gold_money;
    }

    public void setGold_money(float gold_money) {
        this.gold_money = gold_money;
    }

    public String getMerchant_discount_money() {
        return merchant_discount_money;
    }

    public void setMerchant_discount_money(String merchant_discount_money) {
        this.merchant_discount_money = merchant_discount_money;
    }

    public String getIs_group_buy() {
        return is_group_buy;
    }

    public void setIs_group_buy(String is_group_buy) {
        this.is_group_buy = is_group_buy;
    }

    public String getCan_send() {
        return can_send;
    }

    public void setCan_send(String can_send) {
        this.can_send = can_send;
    }

    public String getGroup_buy_discount_money() {
        return group_buy_discount_money;
    }

    public void setGroup_buy_discount_money(String group_buy_discount_money) {
        this.group_buy_discount_money = group_buy_discount_money;
    }

    public GroupOrderDetailsGroupBuy getGroup_buy() {
        return group_buy;
    }

    public void setGroup_buy(GroupOrderDetailsGroupBuy group_buy) {
        this.group_buy = group_buy;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAmount_money() {
        return amount_money;
    }

    public void setAmount_money(String amount_money) {
        this.amount_money = amount_money;
    }

    public UserAddress getDeliver_info() {
        return deliver_info;
    }

    public void setDeliver_info(UserAddress deliver_info) {
        this.deliver_info = deliver_info;
    }

    public String getDeliver_fee() {
        return deliver_fee;
    }

    public void setDeliver_fee(String deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public ArrayList< ProfitItemValues> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<ProfitItemValues> item_list) {
        this.item_list = item_list;
    }

    public ArrayList<TraceValues> getTrace() {
        return trace;
    }

    public void setTrace(ArrayList<TraceValues> trace) {
        this.trace = trace;
    }

    public RefundInfo getRefund_info() {
        return refund_info;
    }

    public void setRefund_info(RefundInfo refund_info) {
        this.refund_info = refund_info;
    }

    public String getOr_id() {
        return or_id;
    }

    public void setOr_id(String or_id) {
        this.or_id = or_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getScore_money() {
        return score_money;
    }

    public void setScore_money(String score_money) {
        this.score_money = score_money;
    }

    public String getOfficial_discount_money() {
        return official_discount_money;
    }

    public void setOfficial_discount_money(String official_discount_money) {
        this.official_discount_money = official_discount_money;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }
}
