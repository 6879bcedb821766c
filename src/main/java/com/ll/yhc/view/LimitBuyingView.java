/*
 * Callbacks for loading limited-time sale categories: a list of LimitSort on success, a
 * StatusValues on failure.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.LimitSort;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface LimitBuyingView {

	public void getLimitBuyingSortSuccess(
			ArrayList<LimitSort> limitSortBeans);

	public void getLimitBuyingSortFail(StatusValues statusValues);
}
