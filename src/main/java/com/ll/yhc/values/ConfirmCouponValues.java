/*
 * Represents one received coupon during order confirmation: a selection flag, two long time
 * values, an amount, a status code and the coupon definition. The flag is plain mutable state
 * changed through setSelect and is not tied to the other fields.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class ConfirmCouponValues implements Serializable{
	/**
	 * Defaults to false, so a newly built instance counts as unselected until setSelect(true) is
	 * called. The getter shares the name isSelect with the field.
	 */
	private boolean isSelect;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	private int id;
	private long receive_time;
	private long use_time;
	private float money;
	private int status;
	private CouponValues coupon;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getReceive_time() {
		return receive_time;
	}
	public void setReceive_time(long receive_time) {
		this.receive_time = receive_time;
	}
	public long getUse_time() {
		return use_time;
	}
	public void setUse_time(long use_time) {
		this.use_time = use_time;
	}
	public float getMoney() {
		return money;
	}
	public void setMoney(float money) {
		this.money = money;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public CouponValues getCoupon() {
		return coupon;
	}
	public void setCoupon(CouponValues coupon) {
		this.coupon = coupon;
	}
	

}
