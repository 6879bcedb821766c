/*
 * Callbacks that deliver two string amounts, revenue then balance, or a failure status.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface RevenueView {

    public void  getSuccess(String revenue,String balance);

    public void  getFail(StatusValues statusValues);
}
