/*
 * Declares goods list requests by a parameter map, by category or by keywords, optionally narrowed
 * by type or shop, each with a sort type, an order and a page.
 */
package com.ll.yhc.presenter;

import java.util.Map;

public interface GoodsListPresenter {
	void getGoodsList(Map<String, Object> params);

	void getGoodsListByCategory(String keywords, String typeId, String shopId,
			String sortType, String order, int page);

	void getGoodsListByCategory(String categoryId, String sortType, String order,
			int page);

	void getGoodsListByKeywords(String keywords, String sortType, String order,
			int page);

	void getGoodsListByKeywords(String keywords, String shopId, String sortType,
			String order, int page);
}
