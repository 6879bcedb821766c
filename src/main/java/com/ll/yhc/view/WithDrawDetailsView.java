/*
 * Callback pair for loading withdrawal details: success hands over the raw JSON object, failure a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

/**
 * 提现详情
 */
public interface WithDrawDetailsView {

    void getWithDrawDetailsSuccess(JSONObject jsonObject);

    void getWithDrawDetailsFail(StatusValues statusValues);
}
