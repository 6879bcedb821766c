/*
 * Represents one entry in a group-buy listing: the group-buy data, its goods and a sold count.
 * sale_amount here is an int, whereas GoodsDetailsValues keeps its own sale_amount as a String.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class GroupBuyMuseumListValues implements Serializable{
	private GroupBuyValues group_buy;
	private GoodsValues goods;
	
	private int sale_amount;//已售

	public GroupBuyValues getGroup_buy() {
		return group_buy;
	}

	public void setGroup_buy(GroupBuyValues group_buy) {
		this.group_buy = group_buy;
	}

	public GoodsValues getGoods() {
		return goods;
	}

	public void setGoods(GoodsValues goods) {
		this.goods = goods;
	}

	public int getSale_amount() {
		return sale_amount;
	}

	public void setSale_amount(int sale_amount) {
		this.sale_amount = sale_amount;
	}

	
}
