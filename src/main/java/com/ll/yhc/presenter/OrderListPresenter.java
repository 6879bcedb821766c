/*
 * Declares loading an order list by type, first page or a given page.
 */
package com.ll.yhc.presenter;

/**
 * 查询订单列表
 */
public interface OrderListPresenter {
    void getOrderList(final int orderType);

    void getMoreOrderList(final int orderType, final int pageNo);
}
