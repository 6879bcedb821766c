package com.ll.yhc.realattestation.presenter;

/**
 * Fetches the groups started under one group-buy activity, one page per call.
 */
public interface GroupBookingDetailsPresenter {

    /**
     * 拼团发起详情
     *
     * @param shopActivityId 拼团活动ID
     * @param status         状态
     * @param pageNumber     页码
     */
    void getShopGroupBuyGroupList(int shopActivityId, String status, int pageNumber);
}
