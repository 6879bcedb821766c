package com.ll.yhc.presenter;

import java.util.Map;

/**
 * Product list queries by parameter map, by category or by keywords. Every paged variant takes the
 * page number as an int.
 */
public interface GoodsListPresenter {
	void getGoodsList(Map<String, Object> params);

	void getGoodsListByCategory(String id, String startPrice, String endPrice,
			String sortField, String order, int page);

	void getGoodsListByCategory(String id, String sortField, String sort,
			int page);

	void getGoodsListByKeywords(String id, String sortField, String sort,
			int page);

	void getGoodsListByKeywords(String id, String sortField, String sort,
			String filter, int page);
}
