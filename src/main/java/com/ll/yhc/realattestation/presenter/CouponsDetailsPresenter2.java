package com.ll.yhc.realattestation.presenter;

/**
 * <b>描述:</b><br>
 * 进行优惠券追加、停用、删除操作
 */
public interface CouponsDetailsPresenter2 {
    /**
     * 优惠券追加
     * @param id       优惠券ID
     * @param amount   券下发数量
     */
    void shopCouponAddAmount(int id, int amount);

    /**
     * 优惠券停用
     * @param id       优惠券ID
     */
    void shopCouponEnd(int id);

    /**
     * 优惠券删除
     * @param id       优惠券ID
     */
    void shopCouponDel(int id);
}
