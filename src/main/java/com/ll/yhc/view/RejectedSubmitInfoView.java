/*
 * A success without payload and a StatusValues failure for posting return info.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface RejectedSubmitInfoView {

	public void v_postRejectedSubmitInfoSuccess();

	public void v_postRejectedSubmitInfoFail(StatusValues statusValues);

}
