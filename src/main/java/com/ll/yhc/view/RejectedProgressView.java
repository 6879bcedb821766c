/*
 * A success and failure pair delivering a RefundProgress object or a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.RefundProgress;
import com.ll.yhc.values.StatusValues;

public interface RejectedProgressView {

	public void v_getRejectedProgressSuccess(RefundProgress progressBean);

	public void v_getRejectedProgressFail(StatusValues statusValues);
}
