/*
 * Callbacks for an order detail screen: one delivers the order together with its shop data, one
 * signals a send, one reports failure.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.values.StatusValues;

public interface OrderDetailsView {

    public void  onGetDetailSuccess(ShopOrderValues values, ShopBeanValues valuesBean);

    public void  sendSuccess();

    public void  getFail(StatusValues statusValues);

}
