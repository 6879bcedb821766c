/*
 * Callbacks for an order search: success returns the matching orders, the paging state and the
 * shop data together, and failure returns a status.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

/**
 * 订单搜索
 */

public interface SearchGoodsListView {


    public void  getOrderListSuccess(ArrayList<ShopOrderValues> values, Page page, ShopBeanValues valuesBean);


    public void  getOrderListFail(StatusValues statusValues);

}
