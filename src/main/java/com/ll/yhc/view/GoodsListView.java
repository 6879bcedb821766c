/*
 * Callback pair for a goods list: success delivers Good items, Page data and IndexAdValues ads in
 * one call, in the argument order goodsList, page, ads; failure carries StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Good;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

public interface GoodsListView {
	/**
	 * 获取商品列表
	 * @param page
	 * @param goodsList
	 */
	void v_onGetGoodsListSuccess(ArrayList<Good> goodsList, Page page, List<IndexAdValues> ads);
	void v_onGetGoodsListFail(StatusValues statusValues);
}
