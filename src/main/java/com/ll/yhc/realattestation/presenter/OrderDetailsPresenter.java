package com.ll.yhc.realattestation.presenter;

/**
 * orderId and deliverTid are sent as "no" and "express_id".
 */
public interface OrderDetailsPresenter {
    /**
     * 获取数据源
     *
     * @param no
     */
    void onGetDetail(String no);

    /**
     * 填写快递单
     *
     * @param orderId
     * @param deliverCode
     * @param deliverTid
     */
    void order_Send(String orderId, String deliverCode, String deliverTid);

}
