/*
 * A success without payload and a StatusValues failure for saving an avatar.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface UpLoadAvatarView {

	public void v_onSaveAvatarSuccess();

	public void v_onSaveAvatarFail(StatusValues statusValues);
}
