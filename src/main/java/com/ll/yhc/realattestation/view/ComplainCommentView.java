/*
 * Complaint submission callbacks: a no-argument success, and a failure carrying StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface ComplainCommentView {
    void onFail(StatusValues values);
    void onComplainSuccess();
}
