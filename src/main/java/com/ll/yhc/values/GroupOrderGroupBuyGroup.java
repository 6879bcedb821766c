/*
 * Holds one group-buy group's state as plain mutable fields, with a getter and setter for each one
 * and no logic or validation. Every setter stores its argument as given, including null for the
 * String fields. It implements Serializable, so it can pass through Java serialization along with
 * the objects that hold it.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class GroupOrderGroupBuyGroup implements Serializable {
	/**
	 * complete_time and fail_time are Strings while create_time is a long, so the time fields come
	 * in two forms and need different handling before they can be compared.
	 */
	private String complete_time;
	private long create_time;
	private String fail_msg;
	private String fail_time;
	private int group_buy_rule_id;
	private int id;
	/**
	 * leftover_time and leftover_user_amount are stored, not derived: nothing here recomputes them
	 * from create_time or any rule, so they hold whatever was last set.
	 */
	private long leftover_time;
	private int leftover_user_amount;
	private int status;
	private long uid;

	public void setId(int p) {
		this.id = p;
	}

	public int getId() {
		return this.id;
	}

	public void setUid(long p) {
		this.uid = p;
	}

	public long getUid() {
		return this.uid;
	}

	public void setStatus(int p) {
		this.status = p;
	}

	public int getStatus() {
		return this.status;
	}

	public void setCreate_time(long p) {
		this.create_time = p;
	}

	public long getCreate_time() {
		return this.create_time;
	}

	public void setComplete_time(String p) {
		this.complete_time = p;
	}

	public String getComplete_time() {
		return this.complete_time;
	}

	public void setFail_time(String p) {
		this.fail_time = p;
	}

	public String getFail_time() {
		return this.fail_time;
	}

	public void setFail_msg(String p) {
		this.fail_msg = p;
	}

	public String getFail_msg() {
		return this.fail_msg;
	}

	public void setLeftover_time(long p) {
		this.leftover_time = p;
	}

	public long getLeftover_time() {
		return this.leftover_time;
	}

	public void setLeftover_user_amount(int p) {
		this.leftover_user_amount = p;
	}

	public int getLeftover_user_amount() {
		return this.leftover_user_amount;
	}

	public int getGroup_buy_rule_id() {
		return this.group_buy_rule_id;
	}

	public void setGroup_buy_rule_id(int group_buy_rule_id) {
		this.group_buy_rule_id = group_buy_rule_id;
	}

}
