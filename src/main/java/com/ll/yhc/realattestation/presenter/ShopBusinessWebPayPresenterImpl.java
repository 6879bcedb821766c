/*
 * Requests a payment order through the shared model and decides from the reply how the view should
 * pay. A reply carrying form or alipay text is passed to the view along with that key name as the
 * kind of payment. A weixin reply becomes a WeChat SDK pay request sent from the stored Context. A
 * parse error becomes a perPayFail call with a fixed message.
 */
package com.ll.yhc.realattestation.presenter;

import android.content.Context;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.ShopBusinessWebPayView;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class ShopBusinessWebPayPresenterImpl implements ShopBusinessWebPayPresenter {
    private ShopBusinessWebPayView webPayView;
    private AttRequestModelImpl requestModel;
    /**
     * Used only in the WeChat branch, where both the install check and createWXAPI take it.
     */
    private Context mContext;

    public ShopBusinessWebPayPresenterImpl(Context context, ShopBusinessWebPayView webPayView){
        this.requestModel = AttRequestModelImpl.getInstance();
        this.webPayView = webPayView;
        this.mContext = context;
    }

    @Override
    public void shopPay(String type_detail, String type) {
        requestModel.shop_Pay(type_detail, type, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                webPayView.perPayFail(status);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Keys are checked in this order, so a reply that has both form and alipay is
                    // treated as form. A reply with none of the three keys reaches no view method.
                    if(result.has("form")){
                        String body = result.getString("form");
                        webPayView.perPaySuccess("form",body);
                    } else if(result.has("alipay")){
                        String body = result.getString("alipay");
                        webPayView.perPaySuccess("alipay",body);
                    } else if(result.has("weixin")){
                        // If WeChat is absent or cannot pay, only noWeiXin is called and no pay
                        // request is built.
                        if(!util.isWXAppInstalledAndSupported(mContext)){
                            webPayView.noWeiXin();
                        } else{
                            // The app id is registered before sendReq, and req.appId below is set
                            // to the same id.
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                            wxapi.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();
                            JSONObject obj = result.getJSONObject("weixin");
                            req.appId = "YOUR_WECHAT_APP_ID";
                            // All the reply fields are read before sendReq, so if one is missing
                            // getString throws, perPayFail is called and nothing is sent to
                            // WeChat.
                            req.partnerId = obj.getString("partnerid");
                            req.prepayId = obj.getString("prepayid");
                            // A fixed package value for the WeChat app-pay request, not taken from
                            // the reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = obj.getString("noncestr");
                            req.timeStamp = obj.getString("timestamp");
                            req.sign = obj.getString("sign");
                            wxapi.sendReq(req);
                            // The dialog closes once the request has been handed to WeChat. The
                            // payment result itself is not reported here.
                            webPayView.closeDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StatusValues values = new StatusValues();
                    values.setError_message("支付失败");
                    webPayView.perPayFail(values);
                }
            }
        });
    }
}
