/*
 * A success and failure pair for the score-deduction goods list, delivering GoodsValues with a
 * Page for paging.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface UserScoreDeductionListView {

	public void getUserScoreDeductionListSuccess(
			ArrayList<GoodsValues> gc, Page mPage);

	public void getUserScoreDeductionListFail(StatusValues statusValues);
}
