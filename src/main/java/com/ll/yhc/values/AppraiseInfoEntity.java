/*
 * Bundles an order, its shop and a map of per-goods comments into one holder. Each part is set and
 * read on its own, with no checks or defaults, so a part that was never set stays null.
 */
package com.ll.yhc.values;

import java.util.Map;

public class AppraiseInfoEntity {
	private Order1 order;
	private Shop1 shop;
	private Map<String, Comment> goods_comment;
	public Order1 getOrder() {
		return order;
	}
	public void setOrder(Order1 order) {
		this.order = order;
	}
	public Shop1 getShop() {
		return shop;
	}
	public void setShop(Shop1 shop) {
		this.shop = shop;
	}
	public Map<String, Comment> getGoods_comment() {
		return goods_comment;
	}
	public void setGoods_comment(Map<String, Comment> goods_comment) {
		this.goods_comment = goods_comment;
	}
	
}
