/*
 * A single success and failure pair for an activity goods list. The success delivers the goods,
 * the OfficialInfo entries and a Page in one call.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface MainActiveGoodsListView {

	public void getMainActiveGoodsListSuccess(
			ArrayList<GoodsValues> goods,
			ArrayList<OfficialInfo> officialInfoBeans, Page mPage);

	public void getMainActiveGoodsListFail(StatusValues status);
}
