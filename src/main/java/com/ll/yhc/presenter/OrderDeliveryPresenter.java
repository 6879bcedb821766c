/*
 * Declares fetching an order's delivery info and updating its express carrier and tracking number.
 */
package com.ll.yhc.presenter;

/**
 * 订单跟踪
 */
public interface OrderDeliveryPresenter {
    void checkDeliveryInfo(final String orderId);

    void updateDeliverExpress(final String orderId, final int expressId, final String expressNo);
}
