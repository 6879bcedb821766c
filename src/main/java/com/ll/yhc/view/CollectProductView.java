/*
 * Callbacks for collected products: listing returns CollectProduct entries with Page data, and
 * deletion signals success with no payload. Both operations report failure through StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.CollectProduct;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface CollectProductView {

	/**
	 * 获取商品收藏列表成功
	 * @param collectProductList
	 * @param page
	 */
	void v_getCollectProductListSuccess(ArrayList<CollectProduct> collectProductList, Page page);
	
	/**
	 * 获取商品收藏列表失败
	 * */
	void v_getCollectProductListFail(StatusValues statusValues);

	/**
	 * 删除商品收藏成功
	 */
    void v_deleteCollectProductSuccess();

	/**
	 * 删除商品的收藏失败
	 * @param statusValues
	 */
    void v_deleteCollectProductFail(StatusValues statusValues);
}
