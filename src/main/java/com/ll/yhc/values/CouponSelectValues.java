/*
 * Holds the list of coupon wrappers offered for selection and the deductible_score points. The
 * list is stored by reference and stays null if it is never set.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class CouponSelectValues implements Serializable{
	private List<CouponCurrentValues> coupon_list;
	private int deductible_score;//抵扣的点券
	public List<CouponCurrentValues> getCoupon_list() {
		return coupon_list;
	}
	public void setCoupon_list(List<CouponCurrentValues> coupon_list) {
		this.coupon_list = coupon_list;
	}
	public int getDeductible_score() {
		return deductible_score;
	}
	public void setDeductible_score(int deductible_score) {
		this.deductible_score = deductible_score;
	}
	
}
