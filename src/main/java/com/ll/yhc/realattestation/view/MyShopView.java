/*
 * Shop load callbacks: success passes a MyShopValues, and failure passes a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.MyShopValues;
import com.ll.yhc.values.StatusValues;

public interface MyShopView {
    void getSuccess(MyShopValues shopValues);
    void getFail(StatusValues values);
}
