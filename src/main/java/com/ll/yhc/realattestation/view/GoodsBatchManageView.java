/*
 * Batch callbacks: two no-argument successes, a plain one and a refresh one, share one failure
 * method that takes StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface GoodsBatchManageView {
    void onSuccess();
    void onRefreshSuccess();
    void onFail(StatusValues values);
}
