/*
 * Contract for loading a paged order list by status and for shipping an order.
 */
package com.ll.yhc.realattestation.presenter;

public interface OrderStatusPresenter {
    void getOrderList(String status,String pageNo);
    void order_Send(String orderNo,String deliverNo,String expressId);
}
