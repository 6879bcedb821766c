/*
 * Callback pair for saving an address: success has no payload, and failure carries StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditAddressView {

	/**
	 * 创建或编辑收货地址成功
	 */
	void v_onEditAddressSuccess();

	/**
	 * 创建或编辑收货地址失败
	 * @param statusValues
	 */
	void v_onEditAddressFail(StatusValues statusValues);
}
