/*
 * Coupon detail callbacks. Success passes a Page, a list of CouponsUserValues and a
 * DiscountCouponValues together in one call, and failure passes a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.CouponsUserValues;
import com.ll.yhc.realattestation.values.DiscountCouponValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface CouponsDetailsView {
    void getDataFailure(StatusValues values);
    void getDataSucceed(Page mPage, List<CouponsUserValues> lists,DiscountCouponValues discountCouponValues);
}
