/*
 * Submits a new coupon's settings and reports the outcome to a view. submitData forwards all
 * thirteen values to postShopCouponEdit, unchanged and in the same order. It maps an error to
 * submitDataFailure and any success to submitDataSucceed, without reading the response.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.view.CreateCouponsView;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONObject;

/**
 * <b>描述:</b><br>
 * 发放优惠券，提交相关优惠券数据
 */
public class CreateCouponsPresenterImpl implements CreateCouponsPresenter {
    private CreateCouponsView view;
    private BaseRequestModelImpl baseRequestModel;

    public CreateCouponsPresenterImpl(CreateCouponsView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void submitData(int type, String title, int amount, String publishTime, String expireTime, int discountWay,
                           int discountNumber, String conditionTime, String conditionMoney, int status, String message,
                           String goodsType, List<Integer> goodsList) {
        // The argument order must match postShopCouponEdit's parameter list. Several neighbours
        // share a type (publishTime and expireTime are both String, as are conditionTime and
        // conditionMoney), so a swap would still compile.
        baseRequestModel.postShopCouponEdit(type, title, amount, publishTime, expireTime, discountWay, discountNumber,
                conditionTime, conditionMoney, status, message, goodsType, goodsList, new HttpRequestCallBack() {
                    @Override
                    public void onError(StatusValues statusValues) {
                        view.submitDataFailure(statusValues);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        view.submitDataSucceed();
                    }
                });
    }
}
