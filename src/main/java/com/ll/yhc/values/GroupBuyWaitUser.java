/*
 * Identifies one user waiting in a group by id, nickname and avatar image address. The int id
 * defaults to 0 when unset, and the two strings stay null until their setters run.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * @category待成团的用户
 */
public class GroupBuyWaitUser implements Serializable {

	/**
	 * 用户id
	 */
	private int id;
	/**
	 * 用户昵称
	 */
	private String user_nick_name;
	/**
	 * 用户头像图片地址
	 */
	private String user_logo;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	
}
