/*
 * Callbacks for picking goods for a coupon. One pair loads goods types as CouponGoodsTypeValues
 * and one pair loads goods as GoodsValues2, each with its own failure method.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.CouponGoodsTypeValues;
import com.ll.yhc.realattestation.values.GoodsValues2;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface CouponSelectGoodsView {
    void getGoodsTypeListSuccess(List<CouponGoodsTypeValues> mList);
    void getGoodsTypeListFailure(StatusValues values);

    void getListDataSuccess(List<GoodsValues2> mList);
    void getListDataFailure(StatusValues values);
}
