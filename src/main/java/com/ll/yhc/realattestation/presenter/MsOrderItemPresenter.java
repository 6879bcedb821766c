package com.ll.yhc.realattestation.presenter;

/**
 * Function:订单item
 */
public interface MsOrderItemPresenter {

    /**
     * 获取订单数据信息
     *
     * @param shopId 商户ID
     */
    void getData(String shopId);

    /**
     * 获取用户访问信息
     *
     * @param shopId 商户ID
     */
    void getVisitData(String shopId);
}
