/*
 * Loads one shop order's details and submits its shipping details, reporting to an
 * OrderDetailsView. onGetDetail fetches the order by its number and copies selected fields from
 * the "order" object into a ShopOrderValues by hand, while Gson maps the nested address, items and
 * group-buy parts. The shop is parsed too but handed to the view beside the order rather than
 * stored in it. order_Send posts the tracking number and courier id for an order, and both calls
 * report failures through getFail.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ProfitItemValues;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.OrderDetailsView;
import com.ll.yhc.values.GroupOrderDetailsGroupBuy;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailsPresenterImpl implements OrderDetailsPresenter {


    private OrderDetailsView orderDetailsView;
    private AttRequestModelImpl requestModel;

    public OrderDetailsPresenterImpl(OrderDetailsView orderDetailsView) {
        this.orderDetailsView = orderDetailsView;
        this.requestModel = AttRequestModelImpl.getInstance();
    }


    /**
     * 填写快递单发货
     *
     * @param orderId
     * @param deliverCode
     * @param deliverTid
     */
    @Override
    public void order_Send(String orderId, String deliverCode, String deliverTid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The order id goes out as "no", the courier tracking code as "deliver_no" and the
            // deliverTid argument as "express_id".
            jsonObject.put("no", orderId);
            jsonObject.put("deliver_no", deliverCode);
            jsonObject.put("express_id", deliverTid);

            // If building the body throws, the exception is only printed and neither view callback
            // runs.
            requestModel.shop_Deliver_Send(jsonObject, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues values) {
                    orderDetailsView.getFail(values);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    orderDetailsView.sendSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onGetDetail(String no) {
        requestModel.getShopOrderDetail(no, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                orderDetailsView.getFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    ShopOrderValues order = new ShopOrderValues();
                    // When the response has no "order" object, nothing is parsed and neither view
                    // callback is called.
                    if (result.has("order")) {
                        JSONObject data = result.getJSONObject("order");
                        // optString yields an empty string for a missing key, so these scalar
                        // fields are never null and a missing one does not fail the parse.
                        order.setNo(data.optString("no"));
                        order.setUser_remark(data.optString("user_remark"));    //用户留言
                        order.setCoupon_money(data.optString("coupon_money"));  //优惠券金额
                        order.setOfficial_discount_money(data.optString("official_discount_money"));//官方活动优惠
                        order.setMerchant_discount_money(data.optString("merchant_discount_money"));//商家优惠活动金额
                        order.setScore_money(data.optString("score_money"));//积分抵扣金额
                        order.setCreate_time(data.optString("create_time"));//创建订单时间
                        order.setGoods_money(data.optString("goods_money"));
                        order.setStatus(data.optString("status"));
                        // "address", "item_list", "shop" and "group_buy" are required. A missing
                        // one throws, and the view is then told through getFail.
                        order.setDeliver_info(new Gson().fromJson(data.getJSONObject("address").toString(), UserAddress.class));
                        // The cast holds because Gson builds an ArrayList for a List type.
                        order.setItem_list((ArrayList<ProfitItemValues>) new Gson().fromJson(data.getJSONArray("item_list").toString(), new TypeToken<List<ProfitItemValues>>() {
                        }.getType()));
                        order.setDeliver_fee(data.optString("deliver_fee"));//运费
                        order.setAmount_money(data.optString("amount_money"));//支付金额
                        // finance_log is optional; without it pay_method stays unset.
                        if (data.has("finance_log")) { //支付方式
                            JSONObject finance = data.getJSONObject("finance_log");
                            order.setPay_method(finance.optString("pay_method"));
                        }
                        // The shop is returned to the view as its own argument, not set on the
                        // order.
                        ShopBeanValues shopBeanValues = new Gson().fromJson(data.getJSONObject("shop").toString(), ShopBeanValues.class);
                        order.setIs_group_buy(data.optString("is_group_buy"));
                        order.setGroup_buy_discount_money(data.optString("group_buy_discount_money"));
                        order.setGroup_buy(new Gson().fromJson(data.getJSONObject("group_buy").toString(), GroupOrderDetailsGroupBuy.class));
                        orderDetailsView.onGetDetailSuccess(order,shopBeanValues);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure becomes a status whose only content is an error message,
                    // sent through the same getFail as network errors.
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    orderDetailsView.getFail(status);
                }
            }
        });
    }
}
