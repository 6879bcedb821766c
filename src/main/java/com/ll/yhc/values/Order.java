/*
 * Holds one order's number, its int status with the text form status_str, money amounts kept as
 * Strings, payment method, shop, item list and group-buy record. Every method only reads or
 * replaces a field.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

	/**
	 * Fixed at 1, so serialized Order data stays readable after field changes that Java
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String no;
	private List<OrderItem> item_list;
	private OrderShop shop;
	private int status;
	private String status_str;
	/**
	 * Money values are Strings, so callers must parse them before any sum; nothing here checks
	 * that they hold numbers.
	 */
	private String amount_money;
	private String deliver_fee;
	private String payment_method;
	private String red_money;
	private GroupOrderGroupBuy group_buy;

	public String getNo() {
		return no;
	}

	public void setNo(String p) {
		this.no = p;
	}


	/**
	 * These accessor names differ from the field names shop and item_list, so property-based code
	 * sees orderShop and orderItemDataList while field-based code sees the field names.
	 */
	public OrderShop getOrderShop() {
		return shop;
	}

	public void setOrderShop(OrderShop p) {
		this.shop = p;
	}

	public List<OrderItem> getOrderItemDataList() {
		return item_list;
	}

	public void setOrderItemDataList(List<OrderItem> p) {
		this.item_list = p;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int p) {
		this.status = p;
	}

	public String getStatus_str() {
		return status_str;
	}

	public void setStatus_str(String s) {
		this.status_str = s;
	}

	public String getAmount_money() {
		return amount_money;
	}

	public void setAmount_money(String p) {
		this.amount_money = p;
	}

	public String getDeliver_fee() {
		return deliver_fee;
	}

	public void setDeliver_fee(String deliver_fee) {
		this.deliver_fee = deliver_fee;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	public String getRed_money() {
		return red_money;
	}

	public void setRed_money(String red_money) {
		this.red_money = red_money;
	}

	public GroupOrderGroupBuy getGroup_buy() {
		return group_buy;
	}

	public void setGroup_buy(GroupOrderGroupBuy group_buy) {
		this.group_buy = group_buy;
	}

}
