/*
 * Holds one user's user_nick_name, user_logo, user_phone, user_level and create_time as plain
 * fields, with one getter and setter each.
 */
package com.ll.yhc.values;

public class TeamUserValue {
	private String user_nick_name;
	private String user_logo;
	/**
	 * create_time is an int, so a value above 2147483647 cannot be stored here without a narrowing
	 * cast that changes it.
	 */
	private int create_time;
	private String user_phone;

	public int getCreate_time() {
		return create_time;
	}

	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}

	public String getUser_nick_name() {
		return user_nick_name;
	}

	public void setUser_nick_name(String user_nick_name) {
		this.user_nick_name = user_nick_name;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public void setUser_logo(String user_logo) {
		this.user_logo = user_logo;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	/**
	 * user_level is a String, so levels compare as text, not as numbers.
	 */
	private String user_level;

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

}
