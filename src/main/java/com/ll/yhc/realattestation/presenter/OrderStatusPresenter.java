package com.ll.yhc.realattestation.presenter;

/**
 * Loads a shop's order list and submits delivery details for orders.
 */
public interface OrderStatusPresenter {
    void getOrderList(String type,String name);
    void order_Send(String id,String code,String type);
}
