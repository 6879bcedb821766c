/*
 * Shop page callbacks. fillPage delivers the shop details, a GoodsValues list and a Page in one
 * call. finishPage takes no arguments. Collecting and uncollecting the shop each have a success
 * method and a StatusValues failure method.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.ShopDetailValues;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface ShopView2 {
	/**
	 * 加载数据
	 * 
	 * @param data
	 * @param page
	 */
	public void fillPage(ShopDetailValues data, List<GoodsValues> gdata, Page page);

	/**
	 * 加载结束
	 */
	public void finishPage();

	/**
	 * 用户收藏成功
	 */
	public void userCollectSuccess();

	/**
	 * 用户收藏失败
	 */
	public void userCollectFail(StatusValues status);

	/**
	 * 用户取消收藏成功
	 */
	public void userCancelCollectSuccess();

	/**
	 * 用户取消收藏失败
	 */
	public void userCancelCollectFail(StatusValues status);
}
