/*
 * Coupon action callbacks with one success/failure pair each for ending, deleting and adding
 * amount. Successes take nothing, and failures take a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface CouponsDetailsView2 {
    void shopCouponEndSucceed();
    void shopCouponEndFailure(StatusValues values);

    void shopCouponDelSucceed();
    void shopCouponDelFailure(StatusValues values);

    void shopCouponAddAmountSucceed();
    void shopCouponAddAmountFailure(StatusValues values);
}
