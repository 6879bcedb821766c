package com.ll.yhc.model;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

/**
 * Receives a request's outcome: the response JSON object on success, or a StatusValues on error.
 */
public interface HttpRequestCallBack {

    /**
     * 响应成功回调结果
     * @param jsonObject 响应结果集
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * 错误信息回调结果
     * @param statusValues 异常实体
     */
    void onError(StatusValues statusValues);

}
