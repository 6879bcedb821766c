/*
 * Holds an id, last_read_msg_id, last_msg_id, a shop, name, logo, a MessageValues last_msg and
 * new_msg_count as plain fields with one getter and setter each.
 */
package com.ll.yhc.values;

public class SocketTalkListValues {
	private String id;
	/**
	 * Message ids are Strings, so comparing them as text puts "10" before "9"; they need parsing
	 * before any numeric comparison.
	 */
	private String last_read_msg_id;
	private String last_msg_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLast_read_msg_id() {
		return last_read_msg_id;
	}

	public void setLast_read_msg_id(String last_read_msg_id) {
		this.last_read_msg_id = last_read_msg_id;
	}

	public String getLast_msg_id() {
		return last_msg_id;
	}

	public void setLast_msg_id(String last_msg_id) {
		this.last_msg_id = last_msg_id;
	}

	public ShopCartShopValues getShop() {
		return shop;
	}

	public void setShop(ShopCartShopValues shop) {
		this.shop = shop;
	}

	/**
	 * These fields are declared after the accessors that use them, which Java allows because field
	 * order in a class does not limit access from methods.
	 */
	private ShopCartShopValues shop;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public MessageValues getLast_msg() {
		return last_msg;
	}

	public void setLast_msg(MessageValues last_msg) {
		this.last_msg = last_msg;
	}

	public String getNew_msg_count() {
		return new_msg_count;
	}

	public void setNew_msg_count(String new_msg_count) {
		this.new_msg_count = new_msg_count;
	}

	private String logo;
	private MessageValues last_msg;
	/**
	 * new_msg_count is a String, so it must be parsed before it can be used as a number.
	 */
	private String new_msg_count;
}
