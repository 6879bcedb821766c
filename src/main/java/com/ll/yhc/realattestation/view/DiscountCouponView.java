/*
 * Coupon list callbacks. Success passes a Page, the DiscountCouponValues list and two int counts
 * named total and sum, and failure passes a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.DiscountCouponValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface DiscountCouponView {
    void getDiscountCouponDataFailure(StatusValues values);

    void getDiscountCouponDataSucceed(Page mPage, List<DiscountCouponValues> discountCouponValuesList,int total,int sum);
}
