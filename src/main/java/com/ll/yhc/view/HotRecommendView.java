/*
 * Callback pair: success delivers IndexAdValues ads, GoodsValues items and a Page together, and
 * failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface HotRecommendView {
	void getHotRecommendListSuccess(ArrayList<IndexAdValues> ads, ArrayList<GoodsValues> values, Page pages);

	void getHotRecommendListFail(StatusValues status);
}
