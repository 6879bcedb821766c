/*
 * Submit result callbacks: a no-argument success, or a failure carrying StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface CreateGroupBookingView {
    void submitDataSucceed();
    void submitDataFailure(StatusValues values);
}
