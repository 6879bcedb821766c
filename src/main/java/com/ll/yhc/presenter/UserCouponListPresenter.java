/*
 * Declares loading one page of the user's coupons by page number.
 */
package com.ll.yhc.presenter;

public interface UserCouponListPresenter {

    void getUserCouponList(int pageNum);
}
