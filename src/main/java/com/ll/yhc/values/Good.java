/*
 * Describes one product in a listing: a string id, title, image, sales count, tag URL, and
 * original and current prices. getShowPrice returns the current price for display, the same way
 * the method of that name does in CollectProductValues.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * @category商品
 */
public class Good implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the int ids in CollectProductValues and GoodsDetailsValues, this id is a String, so
	 * comparisons must use equals rather than ==.
	 */
	private String id;
	private String title;
	private String main_pic;//商品图片地址
	private int sale_amount;
	private String tag_url;
	private float c_price;//商品原价
	private float d_price;//商品现价

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMain_pic() {
		return main_pic;
	}

	public void setMain_pic(String main_pic) {
		this.main_pic = main_pic;
	}

	public int getSale_amount() {
		return sale_amount;
	}

	public void setSale_amount(int sale_amount) {
		this.sale_amount = sale_amount;
	}

	public String getTag_url() {
		return tag_url;
	}

	public void setTag_url(String tag_url) {
		this.tag_url = tag_url;
	}

	public float getC_price() {
		return c_price;
	}

	public void setC_price(float c_price) {
		this.c_price = c_price;
	}

	public float getD_price() {
		return d_price;
	}

	public void setD_price(float d_price) {
		this.d_price = d_price;
	}

	/**
	 * Returns d_price and never considers c_price. A current price of zero is therefore shown as 0
	 * even when an original price is set.
	 */
	public float getShowPrice() {
		return d_price;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
