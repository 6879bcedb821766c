/*
 * Loads one page of the shop's coupon list for the main coupon screen. getDiscountCouponData sends
 * the keyword and page number through the base request model. It then parses the coupon list, the
 * paging data and two counters from the response, and passes all four to the view in a single
 * call.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.DiscountCouponValues;
import com.ll.yhc.realattestation.view.DiscountCouponView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>描述:</b><br>
 * 优惠券总页面
 */
public class DiscountCouponPresenterImpl implements DiscountCouponPresenter {
    private DiscountCouponView view;
    private BaseRequestModelImpl baseRequestModel;

    public DiscountCouponPresenterImpl(DiscountCouponView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getDiscountCouponData(String keyword, int page) {
        baseRequestModel.getShopCouponList(keyword, page, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.getDiscountCouponDataFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Gson gson = new Gson();
                try {
                    // The view is called only once "list", "page", "coupon_create_left" and
                    // "coupon_create_count" all parse. A JSONException from any of them is caught
                    // and printed instead, and neither view method runs.
                    List<DiscountCouponValues> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<DiscountCouponValues>>() {
                    }.getType());
                    // Inside this callback, this local Page page shadows the method's int page
                    // parameter.
                    Page page = gson.fromJson(jsonObject.getJSONObject("page").toString(), new TypeToken<Page>() {
                    }.getType());
                    // Both counters are read with getInt, so they must be numbers or numeric
                    // strings in the response.
                    int couponCreateLeft = jsonObject.getInt("coupon_create_left");
                    int couponCreateCount = jsonObject.getInt("coupon_create_count");
                    view.getDiscountCouponDataSucceed(page, list, couponCreateLeft, couponCreateCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
