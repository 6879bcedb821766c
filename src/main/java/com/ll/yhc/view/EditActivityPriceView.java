/*
 * Callback pair reporting a reapply request: success carries nothing, and failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditActivityPriceView {

	/**
	 * 重新申请活动成功
	 */
	void reapplySuccess();
	
	/**
	 * 重新申请活动失败
	 * @param status
	 */
	void reapplyFailure(StatusValues status);
}
