package com.ll.yhc.realattestation.presenter;

/**
 * Loads goods categories and filtered goods for choosing coupon goods.
 */
public interface CouponSelectGoodsPresenter {

    /**
     * 获取商品分类列表
     */
    void getGoodsTypeList();

    /**
     * 获取商品列表
     *
     * @param keyword  关键词
     * @param classify 商品分类， 交易分类 0自取 1配送
     * @param type     分类代号
     */
    void getGoodsListData(String keyword, int classify, int type);
}
