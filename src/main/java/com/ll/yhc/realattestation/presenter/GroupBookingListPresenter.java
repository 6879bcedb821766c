package com.ll.yhc.realattestation.presenter;

/**
 * Group-buy activity list, filtered by status and fetched one page per call.
 */
public interface GroupBookingListPresenter {
    /**
     * 获取拼团活动列表
     *
     * @param status     状态
     * @param pageNumber 页码
     */
    void getGroupBuyList(String status, int pageNumber);
}
