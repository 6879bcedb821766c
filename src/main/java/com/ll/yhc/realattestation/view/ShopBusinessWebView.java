/*
 * Callbacks that return two status strings and a money string, or a failure status.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface ShopBusinessWebView {
    public void getStatusSuccess(String statusOne,String statusTwo,String money);
    public void getStatusFail(StatusValues statusValues);


}
