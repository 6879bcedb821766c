/*
 * Callbacks for two separate operations, loading a goods list and submitting a selection, each
 * with its own success and failure method.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.SelectGoodsValues;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface SelectGoodsView {

    void getDataSuccess(List<SelectGoodsValues> list);

    void getDataFailure(StatusValues values);

    void submitDataSuccess();

    void submitDataFailure(StatusValues values);

}
