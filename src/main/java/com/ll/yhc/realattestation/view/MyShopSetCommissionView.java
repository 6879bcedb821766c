/*
 * Commission callbacks. Loading passes the shop bean, a GoodsBean list and a Page in one call.
 * Single-item and batch commission successes take no arguments, and all three operations share
 * onFail.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface MyShopSetCommissionView {
    void onGetCommissionListSuccess(ShopBeanValues shopBeanValues, ArrayList<GoodsBean> mList, Page page);
    void onSignCommissionSuccess();
    void onBatchCommissionSuccess();
    void onFail(StatusValues mValues);
}
