/*
 * Collects, for one shop, the ShopCartShopValues, a Decoration with its list of DecorationItemBean
 * items, int status and count fields, and a float shop_score, each behind a plain getter and
 * setter.
 */
package com.ll.yhc.values;

import java.util.List;

public class ShopDetailValues {
	private ShopCartShopValues shop;
	private Decoration decoration;
	private List<DecorationItemBean> decoration_item_list;
	private int merchant_status;
	/**
	 * is_user_fav and is_sign are ints rather than booleans, so they accept any value; nothing
	 * here limits them.
	 */
	private int is_user_fav;
	private int is_sign;
	/**
	 * shop_score is a float and fav_count an int, the same types ShopValue uses for those names,
	 * so values copy across without conversion.
	 */
	private float shop_score;
	private int fav_count;
	
	public ShopCartShopValues getShop() {
		return shop;
	}
	public void setShop(ShopCartShopValues shop) {
		this.shop = shop;
	}
	public Decoration getDecoration() {
		return decoration;
	}
	public void setDecoration(Decoration decoration) {
		this.decoration = decoration;
	}
	public List<DecorationItemBean> getDecoration_item_list() {
		return decoration_item_list;
	}
	public void setDecoration_item_list(
			List<DecorationItemBean> decoration_item_list) {
		this.decoration_item_list = decoration_item_list;
	}
	public int getMerchant_status() {
		return merchant_status;
	}
	public void setMerchant_status(int merchant_status) {
		this.merchant_status = merchant_status;
	}
	public int getIs_user_fav() {
		return is_user_fav;
	}
	public void setIs_user_fav(int is_user_fav) {
		this.is_user_fav = is_user_fav;
	}
	public int getIs_sign() {
		return is_sign;
	}
	public void setIs_sign(int is_sign) {
		this.is_sign = is_sign;
	}
	public float getShop_score() {
		return shop_score;
	}
	public void setShop_score(float shop_score) {
		this.shop_score = shop_score;
	}
	public int getFav_count() {
		return fav_count;
	}
	public void setFav_count(int fav_count) {
		this.fav_count = fav_count;
	}
}
