package com.ll.yhc.realattestation.presenter;

/**
 * Two lookups: the goods types, and a page of goods filtered by type.
 */
public interface GroupBookingSelectGoodsPresenter {

    /**
     * 获取拼团类型
     */
    void getGoodsTypeList();

    /**
     * 获取商品列表
     *
     * @param type       类型
     * @param pageNumber 页码
     */
    void getGoodsListData(String type, int pageNumber);

}
