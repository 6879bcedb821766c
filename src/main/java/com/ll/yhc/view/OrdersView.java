/*
 * Callbacks for the order list and for actions on single orders. Cancel, remind to ship, pay,
 * delete and confirm receipt each have a success method and a StatusValues failure method.
 * setOrders has no failure counterpart. goToPaySuccess is the only action success that carries a
 * value, a URL string.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Order;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface OrdersView {
	public void setOrders(ArrayList<Order> orders, Page page);

	public void cancelOrderSuccess();

	public void cancelOrderFail(StatusValues statusValues);

	public void remindSendSuccess();

	public void remindSendFail(StatusValues statusValues);

	public void goToPaySuccess(String url);

	public void goToPayFail(StatusValues statusValues);

	public void deleteOrderSuccess();

	public void deleteOrderFail(StatusValues statusValues);

	public void confirmOrderReceivedSuccess();

	public void confirmOrderReceivedFail(StatusValues statusValues);
}
