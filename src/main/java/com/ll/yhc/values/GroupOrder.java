/*
 * Represents one group-buy order in four parts: the shop, the order record, the group-buy activity
 * and the ordered item list. The accessors only store and return references, so a caller holding
 * the item list shares it with this object.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

/**
 * @category订单数据
 */
public class GroupOrder implements Serializable {
	/**
	 * Set to 1 so that Java serialization does not compute a version number from this class's
	 * layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 商铺信息
	 */
	private OrderShop shop;
	/**
	 * 订单信息
	 */
	private GroupOrderOrder order;
	/**
	 * 拼团活动信息
	 */
	private GroupOrderGroupBuy group_buy;

	/**
	 * 订单项信息
	 */
	private List<OrderItem> item_list;

	public void setShop(OrderShop shop) {
		this.shop = shop;
	}

	public OrderShop getShop() {
		return shop;
	}

	public void setOrder(GroupOrderOrder order) {
		this.order = order;
	}

	public GroupOrderOrder getOrder() {
		return order;
	}

	public GroupOrderGroupBuy getGroup_buy() {
		return group_buy;
	}

	public void setGroup_buy(GroupOrderGroupBuy group_buy) {
		this.group_buy = group_buy;
	}

	public List<OrderItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<OrderItem> item_list) {
		this.item_list = item_list;
	}

}
