/*
 * Three callback pairs: a list load delivering OfficialInfo and GoodsValues lists with a Page, and
 * remind and cancel-remind actions that return the affected GoodsValues. Every failure carries
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface HaveGoodGoodsListView {

	void getHaveGoodGoodsListSuccess(ArrayList<OfficialInfo> officials, ArrayList<GoodsValues> goods, Page pages);

	void getHaveGoodGoodsListFail(StatusValues status);

	void getRemindSuccess(GoodsValues values);

	void getRemindFail(StatusValues status);

	void getCancelRemindSuccess(GoodsValues values);

	void getCancelRemindFail(StatusValues status);
}
