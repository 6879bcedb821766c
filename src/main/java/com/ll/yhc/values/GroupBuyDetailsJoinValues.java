/*
 * Gathers the group-buy details that relate to one user: whether they joined, the goods, the
 * participant list, notes, the shop, the user's order number, the rule and the waiting groups.
 * Each part is a separate reference set by callers, and none is derived from another here.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class GroupBuyDetailsJoinValues implements Serializable{
	/**
	 * An unset instance defaults to 0, the not-joined state, and values other than 0 and 1 are not
	 * rejected.
	 */
	private int user_join_group;//该用户是否参加过该活动0未加入 1加入
	private GoodsValues goods;//商品
	private List<GroupBuyUser> groupBuyUserList;//拼团列表
	private String group_note;//拼团须知
	private OrderShop shop;//商铺信息
	/**
	 * The user's order number, stored as text and null until it is set.
	 */
	private String user_order_no;
	private GroupBuyRule group_buy;//拼团规则
	private List<GroupBuyWait> wait_group_list;//等待
	
	public GroupBuyRule getGroup_buy() {
		return group_buy;
	}

	public void setGroup_buy(GroupBuyRule group_buy) {
		this.group_buy = group_buy;
	}

	public List<GroupBuyWait> getWait_group_list() {
		return wait_group_list;
	}

	public void setWait_group_list(List<GroupBuyWait> wait_group_list) {
		this.wait_group_list = wait_group_list;
	}

	public GoodsValues getGoods() {
		return goods;
	}

	public void setGoods(GoodsValues goods) {
		this.goods = goods;
	}

	public int getUser_join_group() {
		return user_join_group;
	}

	public void setUser_join_group(int user_join_group) {
		this.user_join_group = user_join_group;
	}

	public List<GroupBuyUser> getGroupBuyUserList() {
		return groupBuyUserList;
	}

	public void setGroupBuyUserList(List<GroupBuyUser> groupBuyUserList) {
		this.groupBuyUserList = groupBuyUserList;
	}

	public String getGroup_note() {
		return group_note;
	}

	public void setGroup_note(String group_note) {
		this.group_note = group_note;
	}

	public OrderShop getShop() {
		return shop;
	}

	public void setShop(OrderShop shop) {
		this.shop = shop;
	}

	public String getUser_order_no() {
		return user_order_no;
	}

	public void setUser_order_no(String user_order_no) {
		this.user_order_no = user_order_no;
	}

	
	
}
