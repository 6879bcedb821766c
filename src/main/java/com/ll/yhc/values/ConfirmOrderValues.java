/*
 * Groups one shop with the items ordered from it and an integer gold amount for order
 * confirmation. setItem_list stores the caller's ArrayList itself, so later changes the caller
 * makes to that list show up here.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmOrderValues implements Serializable{
	private ShopCartShopValues shop;
	private ArrayList<ConfirmOrderItemValues> item_list;
	private int gold;//精选金额
	
	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public ShopCartShopValues getShop() {
		return shop;
	}

	public void setShop( ShopCartShopValues shop) {
		this.shop = shop;
	}

	public ArrayList<ConfirmOrderItemValues> getItem_list() {
		return item_list;
	}

	public void setItem_list(ArrayList<ConfirmOrderItemValues> item_list) {
		this.item_list = item_list;
	}

	
}
