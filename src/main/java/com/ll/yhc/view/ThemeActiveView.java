/*
 * Themed-activity callbacks with two success paths and one shared failure method.
 * getThemeActiveSortSuccess carries goods, OfficialInfo entries, SuperMarketSort categories and a
 * Page. getThemeActiveGoodsListSuccess carries the same data without the categories.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.SuperMarketSort;

import java.util.ArrayList;

public interface ThemeActiveView {

	public void getThemeActiveSortSuccess(
			ArrayList<GoodsValues> goodss,
			ArrayList<OfficialInfo> officialInfoBeans,
			ArrayList<SuperMarketSort> superMarketSetBeans, Page mPage);

	public void getThemeActiveGoodsListSuccess(
			ArrayList<GoodsValues> goodss,
			ArrayList<OfficialInfo> officialInfoBeans, Page mPage);

	public void getThemeActiveFail(StatusValues status);
}
