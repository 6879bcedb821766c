package com.ll.yhc.realattestation.presenter;

/**
 * <b>描述:</b><br>
 * 获取优惠券详情
 */
public interface CouponsDetailsPresenter {
    /**
     * 获取相关数据
     *
     * @param id           优惠券Id
     * @param userKeyword  用户详情搜索名称
     * @param userPage     获取第几页用户列表的数据
     */
    void getShopCouponDetail(int id, String userKeyword, int userPage);
}
