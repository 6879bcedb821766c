/*
 * A success and failure pair for the user's coupon list, delivering CouponValues with a Page for
 * paging.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.CouponValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface UserCouponListView {

	public void getUserCouponListSuccess(ArrayList<CouponValues> coupons,
			Page page);

	public void getUserCouponListFail(StatusValues statusValues);
}
