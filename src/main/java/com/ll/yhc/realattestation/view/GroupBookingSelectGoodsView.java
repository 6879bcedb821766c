/*
 * Goods picking callbacks with the same shape as CouponSelectGoodsView: one pair for goods types
 * and one pair for GoodsValues2 goods, each with its own failure method.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.CouponGoodsTypeValues;
import com.ll.yhc.realattestation.values.GoodsValues2;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface GroupBookingSelectGoodsView {
    void getGoodsTypeListSuccess(List<CouponGoodsTypeValues> mList);
    void getGoodsTypeListFailure(StatusValues values);

    void getListDataSuccess(List<GoodsValues2> mList);
    void getListDataFailure(StatusValues values);
}
