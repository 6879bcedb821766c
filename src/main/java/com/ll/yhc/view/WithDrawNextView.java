/*
 * Callback pair for submitting a withdrawal request; success carries nothing, failure a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

/**
 * 提交提现申请
 */
public interface WithDrawNextView {

    void postUserWithDrawNextSuccess();

    void postUserWithDrawNextFail(StatusValues statusValues);
}
