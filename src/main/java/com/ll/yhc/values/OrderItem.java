/*
 * Holds one line of an order: an id, a goods object, an amount, two float prices c_price and
 * d_price, and a sku_key_name string.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class OrderItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private OrderProduct goods;
	private int amount;
	/**
	 * Prices are floats stored as given; nothing here multiplies either one by amount.
	 */
	private float c_price;
	private float d_price;

	private String sku_key_name;


	public int getAmount() {
		return amount;
	}

	public void setAmount(int p) {
		this.amount = p;
	}

	public float getC_price() {
		return c_price;
	}

	public void setC_price(float p) {
		this.c_price = p;
	}

	public OrderProduct getGoods() {
		return goods;
	}

	public void setGoods(OrderProduct goods) {
		this.goods = goods;
	}

	public String getSku_key_name() {
		return sku_key_name;
	}

	public void setSku_key_name(String sku_key_name) {
		this.sku_key_name = sku_key_name;
	}


	/**
	 * getOrderProduct and setOrderProduct read and write the same goods field as getGoods and
	 * setGoods, so a value set through either pair is seen through the other.
	 */
	public OrderProduct getOrderProduct() {
		return goods;
	}

	public void setOrderProduct(OrderProduct p) {
		this.goods = p;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public float getD_price() {
		return d_price;
	}

	public void setD_price(float d_price) {
		this.d_price = d_price;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


}
