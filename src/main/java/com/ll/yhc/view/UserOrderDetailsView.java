/*
 * Order-details callbacks: the OrderDetails object on load, plus the same action pairs as
 * OrdersView without remind-to-ship. These are cancel, pay, delete and confirm receipt.
 * goToPaySuccess is the only action success that carries a value, a URL string.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.OrderDetails;
import com.ll.yhc.values.StatusValues;

public interface UserOrderDetailsView {

	public void v_getUserOrderDetailsSuccess(OrderDetails orderDetailsBean);

	public void v_getUserOrderDetailsFail(StatusValues statusValues);

	public void cancelOrderSuccess();

	public void cancelOrderFail(StatusValues statusValues);

	public void goToPaySuccess(String url);

	public void goToPayFail(StatusValues statusValues);

	public void deleteOrderSuccess();

	public void deleteOrderFail(StatusValues statusValues);

	public void confirmOrderReceivedSuccess();

	public void confirmOrderReceivedFail(StatusValues statusValues);
}
