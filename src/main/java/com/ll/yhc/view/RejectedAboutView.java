/*
 * A success and failure pair delivering a RefundAbout object or a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.RefundAbout;
import com.ll.yhc.values.StatusValues;

public interface RejectedAboutView {

	public void v_getRejectedAboutSuccess(RefundAbout aboutBean);

	public void v_getRejectedAboutFail(StatusValues statusValues);
}
