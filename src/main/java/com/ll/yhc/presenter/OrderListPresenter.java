package com.ll.yhc.presenter;

/**
 * 查询订单列表
 */
public interface OrderListPresenter {
    void getOrderList(final int order_type);

    void getMoreOrderList(final int page, final int order_type);
}
