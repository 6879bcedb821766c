/*
 * Callbacks for a paged return and after-sale list, with the RefundValues list and a Page on
 * success. It also has a success without payload and a failure for deleting an entry.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Page;
import com.ll.yhc.values.RefundValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface RejectedAndAfterSaleListView {

	public void v_getRejectedAndAfterSaleListSuccess(
			ArrayList<RefundValues> refunds, Page page);

	public void v_getRejectedAndAfterSaleListFail(StatusValues statusValues);

	public void v_deleteRejectedAndAfterSaleSuccess();

	public void v_deleteRejectedAndAfterSaleFail(StatusValues statusValues);
}
