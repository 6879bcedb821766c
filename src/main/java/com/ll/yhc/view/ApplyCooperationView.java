package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

/**
 * Success passes the raw JSONObject, so implementers read its keys directly.
 */
public interface ApplyCooperationView {
    /**
     * 获取成功
     * @param data
     */
    void v_getStatusSuccess(JSONObject data);

    /**
     * 获取失败
     * @param status
     */
    void v_getStatusFail(StatusValues status);
}
