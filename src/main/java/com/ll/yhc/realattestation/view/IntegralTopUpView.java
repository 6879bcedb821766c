/*
 * Recharge callbacks. Success passes the raw JSONObject unparsed, and failure passes a
 * StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public interface IntegralTopUpView {
    void rechargeSucceed(JSONObject jsonObject);
    void rechargeFailure(StatusValues values);
}
