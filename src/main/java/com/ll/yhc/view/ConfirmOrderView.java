package com.ll.yhc.view;

import com.ll.yhc.values.ConfirmOrderValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;

import org.json.JSONObject;

/**
 * Address state arrives either through onShowDefaultAddress and onShowFee, or through onNoAddress.
 * Prepay passes the raw response text together with the payment method name.
 */
public interface ConfirmOrderView {

	/**
	 * 获取商品信息成功
	 * @param confirmOrder
	 */
	void onConfirmOrderFromShopCart(ConfirmOrderValues confirmOrder);

	/**
	 * Failure callback; receives the status in place of data.
	 */
	void onGetfail(StatusValues statusValues);

	/**
	 * 显示默认地址
	 * @param defUserAddress
	 */
    void onShowDefaultAddress(UserAddress defUserAddress);

	/**
	 * 有地址时显示运费
	 * @param fee
	 */
    void onShowFee(String fee);

	/**
	 * 无地址时，运费为默认
	 */
    void onNoAddress();

	/**
	 * 预支付
	 * @param payMethod
	 * @param payInfo
	 */
    void onPreParePay(String payMethod,String payInfo);

	/**
	 * 保存订单成功
	 * @param responseData
	 */
    void onSaveOrderSuccess(JSONObject responseData);
}
