/*
 * Pairs a group-buy rule with a list of waiting-group entries. Both are plain references that stay
 * null until their setters are called.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class GroupBuyDetailsValues implements Serializable{
	private List<GroupBuyWait> wait_group_list;
	private GroupBuyRule group_buy_rule;
	public GroupBuyRule getGroup_buy_rule() {
		return group_buy_rule;
	}

	public void setGroup_buy_rule(GroupBuyRule group_buy_rule) {
		this.group_buy_rule = group_buy_rule;
	}

	public List<GroupBuyWait> getWait_group_list() {
		return wait_group_list;
	}

	public void setWait_group_list(List<GroupBuyWait> wait_group_list) {
		this.wait_group_list = wait_group_list;
	}

}
