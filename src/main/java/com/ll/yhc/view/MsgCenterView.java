/*
 * Message-center callbacks. General messages and order messages each have their own success method
 * with the same shape: a list, a Page and the current page number. Both share one failure method.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserMessageValues;

import java.util.List;

public interface MsgCenterView {

	public void onGetMsgSuccess(List<UserMessageValues> userMsgList,
			Page page, int currentPage);

	public void onGetOrderMsgSuccess(List<UserMessageValues> userMsgList,
			Page page, int currentPage);

	public void onGetMsgFailed(StatusValues statusValues);

}
