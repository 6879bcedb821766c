package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;

import java.util.ArrayList;

/**
 * List, delete and set-default each have their own pair of callbacks. The delete and set-default
 * successes carry no data, so an updated list must be fetched again.
 */
public interface AddressListView {

	/**
	 * 获得地址列表成功
	 * @param addressList
	 */
	void v_getAddressListSuccess(ArrayList<UserAddress> addressList);

	/**
	 * 获得地址列表失败
	 * @param s
	 */
	void v_getAddressListFail(StatusValues s);

	/**
	 * 删除地址成功
	 */
	void v_deleteAddressSuccess();

	/**
	 * 删除地址失败
	 * @param s
	 */
	void v_deleteAddressFail(StatusValues s);

	/**
	 * 设置默认地址成功
	 */
	void v_setAddressDefaultSuccess();

	/**
	 * 设置默认地址失败
	 * @param s
	 */
	void v_setAddressDefaultFail(StatusValues s);

}
