/*
 * Performs three coupon actions for a details screen: adding to a coupon's issued amount, ending
 * it and deleting it. Each method makes one request by coupon id through the base request model.
 * Each reports back through its own pair of success and failure view methods, and none reads the
 * response body.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.view.CouponsDetailsView2;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

/**
 * <b>描述:</b><br>
 * 进行优惠券追加、停用、删除操作
 */
public class CouponsDetailsPresenterImpl2 implements CouponsDetailsPresenter2 {
    private BaseRequestModelImpl baseRequestModel;
    private CouponsDetailsView2 view;

    public CouponsDetailsPresenterImpl2(CouponsDetailsView2 view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void shopCouponAddAmount(int id, int amount) {
        // amount is forwarded as given, with no range check here.
        baseRequestModel.shopCouponAddAmount(id, amount, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.shopCouponAddAmountFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.shopCouponAddAmountSucceed();
            }
        });
    }

    @Override
    public void shopCouponEnd(int id) {
        // Ending and deleting take only the id, and their success is signalled without any data
        // from the response.
        baseRequestModel.shopCouponEnd(id, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.shopCouponEndFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.shopCouponEndSucceed();
            }
        });
    }

    @Override
    public void shopCouponDel(int id) {
        // Deletion reports only through shopCouponDelSucceed or shopCouponDelFailure, which are
        // separate from the callbacks for ending a coupon.
        baseRequestModel.shopCouponDel(id, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                view.shopCouponDelFailure(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.shopCouponDelSucceed();
            }
        });
    }
}
