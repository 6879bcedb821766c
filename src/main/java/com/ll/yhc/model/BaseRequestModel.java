package com.ll.yhc.model;

import java.util.Map;

/**
 * Contract for sending GET and POST requests by method name. The outcome comes back through
 * HttpRequestCallBack: onSuccess with the response JSON, or onError with a StatusValues.
 */
public interface BaseRequestModel {

    /**
     * 发起GET请求
     * @param method   请求地址名称
     * @param callBack 响应回调接口
     */
    public void getRequest(String method,HttpRequestCallBack callBack);

    /**
     * 发起GET请求
     * @param method   请求地址名称
     * @param params   用户输入的参数
     * @param callBack 响应回调接口
     */
    public void getRequest(String method, Map<String,Object> params, HttpRequestCallBack callBack);

    /**
     * 发起POST请求
     * @param method   请求地址名称
     * @param json     用户输入的参数
     * @param callBack 响应回调接口
     */
    public void postRequest(String method,String json,HttpRequestCallBack callBack);

    /**
     * 发起POST请求
     * @param method   请求地址名称
     * @param params   用户输入的参数
     * @param callBack 响应回调接口
     */
    public void postRequest(String method, Map<String,Object> params, HttpRequestCallBack callBack);

}
