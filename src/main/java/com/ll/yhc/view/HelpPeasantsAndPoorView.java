/*
 * Callback pair: success delivers OfficialInfo and GoodsValues lists plus a Page in one call, and
 * failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface HelpPeasantsAndPoorView {
	void getHelpPeasantsAndPoorListSuccess(ArrayList<OfficialInfo> officials, ArrayList<GoodsValues> goods, Page pages);

	void getHelpPeasantsAndPoorListFail(StatusValues status);
}
