package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

/**
 * Implementations must override getDataSuccesss with this exact spelling. Both successes pass two
 * ints.
 */
public interface MsOrderItemView {
    void getDataSuccesss(int i, int num);
    void getVisitDataSuccess(int i, int num);

    void getDataFail(StatusValues values);
}
