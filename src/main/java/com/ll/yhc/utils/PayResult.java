/*
 * Wraps the map returned by a pay call and keeps only its resultStatus and result entries; a null
 * map leaves both fields null.
 */
package com.ll.yhc.utils;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果表：resultStatus（"9000" 为成功）、result（需验签的同步结果）。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
