/*
 * Actions on one order by its id: load its details, cancel it, delete it, confirm receipt, and
 * start payment.
 */
package com.ll.yhc.presenter;

public interface UserOrderDetailsPresenter {
    void getUserOrderDetails(String order_id, int type);

    void cancelOrder(String order_id);

    void deleteOrder(String order_id);

    void confirmReceived(String order_id);

    void goToPay(String orderId, String payType, String type);
}
