/*
 * Starts Alipay or WeChat payments for an activity and reports the outcome once through
 * PayResults. Alipay's payV2 runs on a worker thread, and its result map is posted to mHandler,
 * which decides success from the status. The WeChat path sends a PayReq built from the server
 * JSON, then a background thread polls the static payResult until it leaves -1 and posts the
 * result to the activity's UI thread.
 */
package com.ll.yhc.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {
    private Activity mactivity;
    private static final int SDK_PAY_FLAG = 1;
    public static int payResult;
    private PayResults payResults;

    public PayUtil(Activity activity, PayResults payResults) {
        mactivity = activity;
        this.payResults = payResults;
    }

    /**
     * A null or empty order string returns silently without any callback.
     */
    public void alipayPay(final String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                PayTask aliPay = new PayTask(mactivity);
                Map<String, String> result = aliPay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayUtil, and that
     * is the thread where the Alipay payResults callbacks run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        payResults.paySuccess();
                    } else {
                        // Every other status, including a missing one, is reported as a failure
                        // with a fixed message.
                        payResults.payFailure("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void weChatPay(String resultinfo) {
        // When this check fails, a failure is reported and no request is built.
        if (!util.isWXAppInstalledAndSupported(mactivity)) {
            payResults.payFailure("没有安装微信");
            return;
        }
        // Reset before sending, so the poller below cannot act on a value left over from an
        // earlier payment.
        payResult = -1;
        IWXAPI   api = WXAPIFactory.createWXAPI(mactivity,null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        try {
            // Invalid JSON or a missing key throws before sendReq, so neither the request nor the
            // poller starts, and the catch reports a failure.
            JSONObject json = new JSONObject(resultinfo);
            request.appId = "WX_APP_ID_PLACEHOLDER";
            request.partnerId = json.getString("partnerid");
            request.prepayId =json.getString("prepayid");
            request.packageValue ="Sign=WXPay";
            request.nonceStr= json.getString("noncestr");
            request.timeStamp=json.getString("timestamp");
            request.sign=json.getString("sign");
            api.sendReq(request);
            // 等待微信回调写入 payResult 后再通知结果
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checks every millisecond; an interrupt is only logged, and the loop keeps
                    // polling until payResult changes.
                    while (true){
                        try {
                            Thread.sleep(1);
                            if(payResult==-1)
                                continue;
                            mactivity. runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The value 0 means success and any other value besides -1
                                    // means failure; it is read again at the moment the UI
                                    // runnable executes.
                                    if(payResult==0){
                                        payResults.paySuccess();
                                    }else {
                                        payResults.payFailure("支付失败");
                                    }
                                }
                            });
                            break;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
            payResults.payFailure("支付失败");
        }


    }

    public interface PayResults{
        void paySuccess();

        void payFailure(String message);
    }



}
