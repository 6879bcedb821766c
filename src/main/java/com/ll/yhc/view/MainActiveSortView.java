/*
 * A success and failure pair for activity categories. The success hands over OfficialInfo entries
 * and SuperMarketSort categories together, and the failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.OfficialInfo;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.SuperMarketSort;

import java.util.ArrayList;

public interface MainActiveSortView {

	public void getMainActiveSortSuccess(
			ArrayList<OfficialInfo> officialInfoBeans,
			ArrayList<SuperMarketSort> superMarketSortBeans);

	public void getMainActiveSortFail(StatusValues status);
}
