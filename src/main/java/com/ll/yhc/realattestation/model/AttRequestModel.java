/*
 * Declares GET and POST requests by URL, reporting results through an HttpRequestCallBack.
 */
package com.ll.yhc.realattestation.model;

import com.ll.yhc.model.HttpRequestCallBack;

public interface AttRequestModel {

    void getRequest(String url, HttpRequestCallBack callBack);

    void postRequest(String url, String params, HttpRequestCallBack callBack);


}
