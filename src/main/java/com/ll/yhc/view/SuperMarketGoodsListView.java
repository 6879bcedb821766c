/*
 * A single success and failure pair for the supermarket goods list. The success delivers the
 * goods, the OfficialInfo entries and a Page in one call.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface SuperMarketGoodsListView {

	public void getSuperMarketGoodsListSuccess(
			ArrayList<GoodsValues> goodBeans,
			ArrayList<OfficialInfo> officialInfoBeans, Page mPage);

	public void getSuperMarketGoodsListFail(StatusValues status);
}
