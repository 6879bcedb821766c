package com.ll.yhc.realattestation.presenter;

/**
 * <b>描述:</b><br>
 * 优惠券总页面接口
 */
public interface DiscountCouponPresenter {
    /**
     * 获取相关数据
     *
     * @param keyword 搜索名称
     * @param page    获取第几页数据
     */
    void getDiscountCouponData(String keyword, int page);
}
