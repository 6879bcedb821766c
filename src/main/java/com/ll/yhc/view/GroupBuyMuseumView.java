/*
 * Two callback pairs: the sort load delivers IndexAdValues and SuperMarketSort lists together, and
 * the list load delivers GroupBuyMuseumListValues with a Page. Both fail with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GroupBuyMuseumListValues;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.SuperMarketSort;

import java.util.ArrayList;

public interface GroupBuyMuseumView {

	void getGroupBuySortSuccess(ArrayList<IndexAdValues> values, ArrayList<SuperMarketSort> sorts);

	void getGroupBuySortFail(StatusValues status);

	void getGroupBuyMuseumSuccess(ArrayList<GroupBuyMuseumListValues> values, Page p);

	void getGroupBuyMuseumFail(StatusValues status);
}
