/*
 * Two parallel sets of order-list callbacks, each with a data case, a failure case and an empty
 * case. The first set is initData, showFailView and showNoOrderView. The second is loadMoreData,
 * getMoreFail and noMoreOrder.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Order;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface OrderListView {

	public void initData(List<Order> orders, Page page);

	public void showFailView(StatusValues statusValues);

	public void showNoOrderView();

	public void loadMoreData(List<Order> orders, Page page);

	public void getMoreFail(StatusValues statusValues);

	public void noMoreOrder();

}
