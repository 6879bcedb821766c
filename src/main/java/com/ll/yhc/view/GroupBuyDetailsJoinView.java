/*
 * Two callback pairs, one for loading GroupBuyDetailsJoinValues and one for loading
 * GoodsDetailsValues. Each failure path receives StatusValues, so the two loads report separately.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.GroupBuyDetailsJoinValues;
import com.ll.yhc.values.StatusValues;

public interface GroupBuyDetailsJoinView {

	void getGroupBuyDetailsJoinFail(StatusValues status);

	void getGroupBuyDetailsJoinSuccess(GroupBuyDetailsJoinValues values);

	/**
	 * 获取商品详细信息成功
	 * @param goodsDetails
	 */
	void v_onGetDetailsSuccess(GoodsDetailsValues goodsDetails);

	/**
	 * 获取商品详细信息失败
	 * @param statusValues
	 */
	void v_onGetDetailsFail(StatusValues statusValues);
}
