/*
 * Loads one coupon's details together with a page of its users, and hands all three parts to a
 * view in one call. getShopCouponDetail forwards the id, user keyword and user page number to the
 * base request model. On success it parses "coupon", "list" and "page" from the response. It calls
 * getDataSucceed even after a JSONException, passing whatever was parsed up to that point.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.CouponsUserValues;
import com.ll.yhc.realattestation.values.DiscountCouponValues;
import com.ll.yhc.realattestation.view.CouponsDetailsView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>描述:</b><br>
 * 获取优惠券详情
 */
public class CouponsDetailsPresenterImpl implements CouponsDetailsPresenter {
    private BaseRequestModelImpl baseRequestModel;
    private CouponsDetailsView view;

    public CouponsDetailsPresenterImpl(CouponsDetailsView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getShopCouponDetail(final int id, String userKeyword, int userPage) {
        baseRequestModel.getShopCouponDetail(id, userKeyword, userPage, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.getDataFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Gson gson = new Gson();
                // These are the defaults the view sees when parsing stops partway: a null page, a
                // null coupon and an empty list.
                Page page = null;
                DiscountCouponValues discountCouponValues = null;
                List<CouponsUserValues> list = new ArrayList<>();
                try {
                    // The parse order decides partial results: coupon, then list, then page. If
                    // "list" is missing, for example, the view gets the parsed coupon, an empty
                    // list and a null page.
                    discountCouponValues = gson.fromJson(jsonObject.getJSONObject("coupon").toString(), new TypeToken<DiscountCouponValues>() {
                    }.getType());
                    list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<CouponsUserValues>>() {
                    }.getType());
                    page = gson.fromJson(jsonObject.getJSONObject("page").toString(), new TypeToken<Page>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.getDataSucceed(page, list, discountCouponValues);
            }
        });
    }
}
