/*
 * Pairs one ShopCartShopValues with its list of ShopCartGoodsValues and gives the pair value
 * equality.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

public class ShopCartValues implements Serializable {

	private ShopCartShopValues shop;
	private List<ShopCartGoodsValues> cart_list;

	public ShopCartShopValues getShop() {
		return shop;
	}

	public void setShop(ShopCartShopValues shop) {
		this.shop = shop;
	}

	public List<ShopCartGoodsValues> getCart_list() {
		return cart_list;
	}

	public void setCart_list(List<ShopCartGoodsValues> cart_list) {
		this.cart_list = cart_list;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		ShopCartValues that = (ShopCartValues) o;
		
		// Both fields must be non-null, since a null shop or cart_list throws NullPointerException
		// here. List.equals compares elements in order, so the same goods in another order are
		// unequal.
		if (!shop.equals(that.shop)) return false;
		return cart_list.equals(that.cart_list);
	}
	
	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal objects hash alike; for example, a shop
		// hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67.
		return shop.hashCode() * 31 + cart_list.hashCode();
	}
}
