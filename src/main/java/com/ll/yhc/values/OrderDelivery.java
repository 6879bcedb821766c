/*
 * Groups a delivery's goods list, one info object and a list of traces, each set and read as a
 * whole reference with no copying or null checks.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class OrderDelivery implements Serializable {

	/**
	 * Serializing an OrderDelivery also serializes what it references, so the OrderDeliveryGood,
	 * OrderDeliveryInfo and OrderDeliveryTrace objects it holds must be serializable for a
	 * non-null value to be written.
	 */
	private static final long serialVersionUID = 1L;
	private List<OrderDeliveryGood> orderDeliveryGoodList;
	private OrderDeliveryInfo orderDeliveryInfo;
	private List<OrderDeliveryTrace> orderDeliveryTraceList;

	public List<OrderDeliveryGood> getOrderDeliveryGoodList() {
		return orderDeliveryGoodList;
	}

	public void setOrderDeliveryGoodList(
			List<OrderDeliveryGood> orderDeliveryGoodList) {
		this.orderDeliveryGoodList = orderDeliveryGoodList;
	}

	public OrderDeliveryInfo getOrderDeliveryInfo() {
		return orderDeliveryInfo;
	}

	public void setOrderDeliveryInfo(OrderDeliveryInfo orderDeliveryInfo) {
		this.orderDeliveryInfo = orderDeliveryInfo;
	}

	public List<OrderDeliveryTrace> getOrderDeliveryTraceList() {
		return orderDeliveryTraceList;
	}

	public void setOrderDeliveryTraceList(
			List<OrderDeliveryTrace> orderDeliveryTraceList) {
		this.orderDeliveryTraceList = orderDeliveryTraceList;
	}

}
