/*
 * Runs the order detail screen's requests through the shared model. Each operation's callbacks
 * hand off to a public helper, which calls the matching view method. The detail response's "order"
 * object is read with Gson. The payment response is checked for several keys in a fixed order, and
 * one string from it is forwarded to the view.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.OrderDetails;
import com.ll.yhc.values.OrderItem;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UserOrderDetailsView;

import java.util.List;

import org.json.JSONObject;

public class UserOrderDetailsPresenterImpl implements UserOrderDetailsPresenter{

    private UserOrderDetailsView userOrderDetailsView;
    private BaseRequestModelImpl model;
    private List<OrderItem> orderItemDataList;

    public UserOrderDetailsPresenterImpl(UserOrderDetailsView userOrderDetailsView) {
        this.userOrderDetailsView = userOrderDetailsView;
        model = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getUserOrderDetails(String order_id, int type) {
        // The type argument goes to the model unchanged, alongside the order id.
        model.getUserOrderDetail(order_id, type, new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues error) {
                getUserOrderDetailsFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The handler starts from an empty OrderDetails, so a response without "order"
                // still gives the view a default object rather than null.
                OrderDetails orderDetails = new OrderDetails();
                try {
                    if (response.has("order")) {
                        JSONObject jsonObject = response.getJSONObject("order");
                        orderDetails = (new Gson()).fromJson(jsonObject.toString(), OrderDetails.class);
                    }
                    userOrderDetailsView.v_getUserOrderDetailsSuccess(orderDetails);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * This helper is public and is called from the detail request's onError.
     */
    public void getUserOrderDetailsFail(StatusValues error) {
        userOrderDetailsView.v_getUserOrderDetailsFail(error);
    }

    @Override
    public void cancelOrder(String order_id) {
        model.cancelUserOrder(order_id, new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues error) {
                onGetCancelOrderFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                onGetCancelOrderSuccess(response);
            }
        });
    }

    /**
     * The cancel response body is not read; any success simply notifies the view.
     */
    public void onGetCancelOrderSuccess(JSONObject response) {
        userOrderDetailsView.cancelOrderSuccess();
    }

    public void onGetCancelOrderFail(StatusValues error) {
        userOrderDetailsView.cancelOrderFail(error);
    }

    @Override
    public void deleteOrder(String order_id) {
        model.deleteUserOrder(order_id, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                onDeleteOrderFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                onDeleteOrderSuccess();
            }
        });
    }

    public void onDeleteOrderSuccess() {
        userOrderDetailsView.deleteOrderSuccess();
    }

    public void onDeleteOrderFail(StatusValues error) {
        userOrderDetailsView.deleteOrderFail(error);
    }

    @Override
    public void confirmReceived(String order_id) {
        model.confirmReceipt(order_id, new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues error) {
                onConfirmReceivedFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                onConfirmReceivedSuccess(response);
            }
        });
    }

    public void onConfirmReceivedSuccess(JSONObject response) {
        userOrderDetailsView.confirmOrderReceivedSuccess();
    }

    public void onConfirmReceivedFail(StatusValues error) {
        userOrderDetailsView.confirmOrderReceivedFail(error);

    }

    @Override
    public void goToPay(String orderId, String payType, String type) {
        model.payOrder(orderId, payType, type, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                onGetGoToPayFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                onGetGoToPaySuccess(response);
            }
        });
    }

    /**
     * The keys are checked in the order form, payinfo, weixin, alipay, and only the first one
     * present is forwarded. For example, a response holding both "payinfo" and "weixin" sends the
     * payinfo string. If none of the keys is present, the literal "yue" is passed instead. If
     * reading a value throws, the catch only prints it and the view gets nothing.
     */
    public void onGetGoToPaySuccess(JSONObject response) {
        try {
            if (response.has("form")) {
                String form = response.getString("form");
                userOrderDetailsView.goToPaySuccess(form);
            }else if(response.has("payinfo")){
                String payinfo=response.getString("payinfo");
                userOrderDetailsView.goToPaySuccess(payinfo);
            }else if(response.has("weixin")){
                String weixin = response.getString("weixin");
                userOrderDetailsView.goToPaySuccess(weixin);
            }else if(response.has("alipay")){
                String alipay = response.optString("alipay");
                userOrderDetailsView.goToPaySuccess(alipay);
            }else{
                userOrderDetailsView.goToPaySuccess("yue");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed payment request is reported through the detail-load fail callback, so the view
     * handles it the same way as a failed detail fetch.
     */
    public void onGetGoToPayFail(StatusValues error) {
        userOrderDetailsView.v_getUserOrderDetailsFail(error);

    }

}
