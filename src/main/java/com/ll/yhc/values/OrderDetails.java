/*
 * Holds the full detail of one order: number, create time, status, address, shop, items, user
 * remark, a PayWay in finance_log, a price breakdown, reward score, group-buy data and two int
 * flag fields. Fields are declared between methods rather than at the top, which Java allows, so a
 * field's declaration may sit below its accessors. Every method only stores or returns a field;
 * nothing derives one amount from another, so the caller must keep totals consistent.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class OrderDetails implements Serializable {

	private static final long serialVersionUID = 1L;
	private String no;
	/**
	 * amount_money, deliver_fee, goods_money, original_price and merchant_discount_money are
	 * Strings, while coupon_money, gold_money, official_discount_money and
	 * group_buy_discount_money are floats, so combining them needs a parse step first.
	 */
	private String amount_money;
	/**
	 * create_time is a long here, wider than the int used for create_time in TeamUserValue, so
	 * copying from here to there needs a narrowing cast.
	 */
	private long create_time;
	private int fid;
	private UserAddress address;
	private OrderShop shop;
	private List<OrderItem> item_list;
	private int status;
	private String user_remark;
	private String status_str;
	private String deliver_fee;

	public String getMerchant_discount_money() {
		return merchant_discount_money;
	}

	public void setMerchant_discount_money(String merchant_discount_money) {
		this.merchant_discount_money = merchant_discount_money;
	}

	private int reward_score;
	/**
	 * These float amounts are binary floating point, so a value like 0.1 is stored approximately,
	 * and sums of several can differ from exact decimal totals by a small fraction.
	 */
	private float coupon_money;
	private float gold_money;
	private float official_discount_money;
	private String merchant_discount_money;//商家优惠金额

	private PayWay finance_log;
	private String original_price;

	public int getIs_group_buy() {
		return is_group_buy;
	}

	public void setIs_group_buy(int is_group_buy) {
		this.is_group_buy = is_group_buy;
	}

	/**
	 * is_group_buy and is_append are ints, not booleans, so any value is accepted; nothing here
	 * limits them to particular codes.
	 */
	private int is_group_buy;
	private float group_buy_discount_money;
	/**
	 * Declared as GroupOrderDetailsGroupBuy, not the GroupOrderGroupBuy type that Order uses for
	 * its group_buy.
	 */
	private GroupOrderDetailsGroupBuy group_buy;
	private String goods_money;

	public String getGoods_money() {
		return goods_money;
	}

	public void setGoods_money(String goods_money) {
		this.goods_money = goods_money;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public String getDeliver_fee() {
		return deliver_fee;
	}

	public void setDeliver_fee(String deliver_fee) {
		this.deliver_fee = deliver_fee;
	}

	private int is_append;
	public String getNo() {
		return no;
	}

	public void setNo(String p) {
		this.no = p;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int p) {
		this.status = p;
	}

	public String getAmount_money() {
		return amount_money;
	}

	public void setAmount_money(String p) {
		this.amount_money = p;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long p) {
		this.create_time = p;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int p) {
		this.fid = p;
	}

	public String getUser_remark() {
		return user_remark;
	}

	public void setUser_remark(String p) {
		this.user_remark = p;
	}

	public PayWay getFinance_log() {
		return finance_log;
	}

	public void setFinance_log(PayWay p) {
		this.finance_log = p;
	}

	public UserAddress getAddress() {
		return address;
	}

	public void setAddress(UserAddress p) {
		this.address = p;
	}

	public OrderShop getShop() {
		return shop;
	}

	public void setShop(OrderShop shop) {
		this.shop = shop;
	}

	public List<OrderItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<OrderItem> item_list) {
		this.item_list = item_list;
	}

	public String getStatus_str() {
		return status_str;
	}

	public void setStatus_str(String s) {
		this.status_str = s;
	}

	public int getReward_score() {
		return reward_score;
	}

	public void setReward_score(int reward_score) {
		this.reward_score = reward_score;
	}

	public float getCoupon_money() {
		return coupon_money;
	}

	public void setCoupon_money(float coupon_money) {
		this.coupon_money = coupon_money;
	}

	public float getGold_money() {
		return gold_money;
	}

	public void setGold_money(float gold_money) {
		this.gold_money = gold_money;
	}


	public float getOfficial_discount_money() {
		return official_discount_money;
	}

	public void setOfficial_discount_money(float official_discount_money) {
		this.official_discount_money = official_discount_money;
	}

	public float getGroup_buy_discount_money() {
		return group_buy_discount_money;
	}

	public void setGroup_buy_discount_money(float group_buy_discount_money) {
		this.group_buy_discount_money = group_buy_discount_money;
	}

	public GroupOrderDetailsGroupBuy getGroup_buy() {
		return group_buy;
	}

	public void setGroup_buy(GroupOrderDetailsGroupBuy group_buy) {
		this.group_buy = group_buy;
	}

	public int getIs_append() {
		return is_append;
	}

	public void setIs_append(int is_append) {
		this.is_append = is_append;
	}

	/**
	 * Returns the fixed serialVersionUID of 1 from a static method, so it can be read without an
	 * instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
