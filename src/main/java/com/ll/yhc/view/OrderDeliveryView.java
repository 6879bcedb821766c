/*
 * Callbacks for order delivery info and for updating the delivery express. The info success takes
 * a list of OrderDelivery, while the update success carries nothing.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.OrderDelivery;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface OrderDeliveryView {
	
	public void getOrderDeliveryInfoSuccess(ArrayList<OrderDelivery> pictures);
	
	public void getOrderDeliveryInfoFail(StatusValues status);
	
	public void updateDeliverExpressSuccess();
	
	public void updateDeliverExpressFail(StatusValues status);
}
