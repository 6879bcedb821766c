/*
 * Callback pair: success passes a GoodGoodsActive list with no paging data, and failure a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodGoodsActive;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface HaveGoodGoodsActiveListView {

	void getHaveGoodGoodsActiveListSuccess(ArrayList<GoodGoodsActive> values);

	void getHaveGoodGoodsActiveListFail(StatusValues status);
}
