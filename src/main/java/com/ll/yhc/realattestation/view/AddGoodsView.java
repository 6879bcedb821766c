/*
 * Upload result callbacks: success receives the resulting GoodsValues, and failure receives a
 * StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.StatusValues;

public interface AddGoodsView {
    void upLoadInfoSuccess(GoodsValues goodsValues);
    void upLoadInfoFail(StatusValues values);
}
