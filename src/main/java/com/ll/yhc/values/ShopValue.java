/*
 * Holds a shop's id, name, logo string, float shop_score and int fav_count as plain fields, with
 * one getter and setter each and no checks.
 */
package com.ll.yhc.values;

public class ShopValue {
	private int id;
	private float shop_score;
	private String name;
	private int fav_count;
	private String logo;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public float getShop_score() {
		return shop_score;
	}
	public void setShop_score(float shop_score) {
		this.shop_score = shop_score;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getFav_count() {
		return fav_count;
	}
	public void setFav_count(int fav_count) {
		this.fav_count = fav_count;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
