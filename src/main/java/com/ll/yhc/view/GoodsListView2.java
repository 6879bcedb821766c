/*
 * Callback pair: success passes one GoodsCommissionValues, and failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsCommissionValues;
import com.ll.yhc.values.StatusValues;

public interface GoodsListView2 {
    void getDataSuccess(GoodsCommissionValues values);

    void getDataFailure(StatusValues status);

}
