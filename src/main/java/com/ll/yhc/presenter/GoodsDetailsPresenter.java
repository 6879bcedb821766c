/*
 * Declares loading goods details, adding goods to the cart, and adding or removing a collection.
 */
package com.ll.yhc.presenter;

public interface GoodsDetailsPresenter {
	void getGoodsDetails(String goodsid);

	void onAddShopCart(String goodsid, String sku, String goods_num);

	void onCollection(String goodsId);

	void onDelCollection(String goodsId);
}
