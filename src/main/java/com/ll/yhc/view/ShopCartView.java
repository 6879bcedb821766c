/*
 * Shopping-cart callbacks: the cart list on load, one StatusValues message method, and a delete
 * success without payload.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.ShopCartValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface ShopCartView {

	public void v_onGetSuccess(ArrayList<ShopCartValues> shopcarts);

	public void v_showMsg(StatusValues statusValues);

	public void v_onDelSuccess();
}
