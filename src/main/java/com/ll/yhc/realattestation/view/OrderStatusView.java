/*
 * Callbacks for a paged order list: success hands over the orders, the paging state and the shop
 * data in one call, failure passes a status object.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface OrderStatusView {

    public void  getOrderListSuccess(ArrayList<ShopOrderValues> values, Page page, ShopBeanValues valuesBean);

    public void  sendSuccess();

    public void  getOrderListFail(StatusValues statusValues);

}
