/*
 * A success and failure pair for supermarket categories, delivering a SuperMarketSort list or a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.SuperMarketSort;

import java.util.ArrayList;

public interface SuperMarketSortView {

	public void getSuperMarketSortSuccess(
			ArrayList<SuperMarketSort> superMarketSorts);

	public void getSuperMarketSortFail(StatusValues status);
}
