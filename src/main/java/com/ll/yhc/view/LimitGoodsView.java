/*
 * Callbacks for the limited-sale goods list and for setting or cancelling a reminder on one item.
 * The list success carries the goods together with a Page for paging. Both reminder successes hand
 * back the affected GoodsValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface LimitGoodsView {

	public void getLimitGoodsListSuccess(
			ArrayList<GoodsValues> goods, Page mPage);

	public void getLimitGoodsListFail(StatusValues status);
	
	public void getRemindSuccess(GoodsValues goodsBean);

	public void getRemindFail(StatusValues status);
	
	public void getCancelRemindSuccess(GoodsValues goodsBean);

	public void getCancelRemindFail(StatusValues status);
}
