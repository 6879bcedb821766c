/*
 * Stand-in for the Alipay SDK's PayTask (billing; the served SDK needs outside servers that no run may
 * reach). It never pays: payV2 answers at once with resultStatus "6001" (the user left without
 * paying), which the app treats as unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
