/*
 * A success and failure pair for the refund and rejection list, delivering RefundAndRejectValues
 * with no paging data.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.RefundAndRejectValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface RefundAndRejectedView {

	public void v_onGetRefundAndRejectedListSuccess(
			ArrayList<RefundAndRejectValues> refunds);

	public void v_onGetRefundAndRejectedListFail(StatusValues statusValues);
}
