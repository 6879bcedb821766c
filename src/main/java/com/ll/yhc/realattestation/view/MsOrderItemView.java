/*
 * Two success callbacks, each with a pair of int counts, share the single getDataFail method.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface MsOrderItemView {
    void getDataSuccesss(int paymentNum, int tradeNum);
    void getVisitDataSuccess(int visitPersonCount, int visitCount);

    void getDataFail(StatusValues values);
}
