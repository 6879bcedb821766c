/*
 * Holds the group-buy side of a group order: the rule, the group, the goods and the participating
 * user. GroupOrder reaches it through getGroup_buy, and each part is a separate reference that
 * stays null until its setter is called. Because no serialVersionUID is declared, Java
 * serialization derives one from the class layout, so adding or removing members changes that
 * version.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * @category拼团活动信息
 */
public class GroupOrderGroupBuy implements Serializable {

	/**
	 * 拼团规则
	 */
	private GroupOrderGroupBuyRule group_buy_rule;

	/** 
	 * 拼团组
	 */
	private GroupOrderGroupBuyGroup group_buy_group;

	/**
	 * 商品信息
	 */
	private GoodsValues goods;

	/**
	 * 拼团用户
	 */
	private GroupOrderGroupBuyUser group_buy_user;

	public GroupOrderGroupBuyUser getGroup_buy_user() {
		return group_buy_user;
	}

	public void setGroup_buy_user(GroupOrderGroupBuyUser group_buy_user) {
		this.group_buy_user = group_buy_user;
	}
	
	public GoodsValues getGoods() {
		return goods;
	}

	public void setGoods(GoodsValues goods) {
		this.goods = goods;
	}

	public GroupOrderGroupBuyRule getGroup_buy_rule() {
		return group_buy_rule;
	}

	public void setGroup_buy_rule(GroupOrderGroupBuyRule group_buy_rule) {
		this.group_buy_rule = group_buy_rule;
	}

	public GroupOrderGroupBuyGroup getGroup_buy_group() {
		return group_buy_group;
	}

	public void setGroup_buy_group(GroupOrderGroupBuyGroup group_buy_group) {
		this.group_buy_group = group_buy_group;
	}

}
