/*
 * Fetches two sets of shop statistics through the shared request model: order counts (paid and
 * delivered) and visit counts (visitors and visits). Each method reads two integer fields from its
 * response and passes them to its own success callback. Both methods report request errors through
 * the same getDataFail callback.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.MsOrderItemView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

/**
 * Function:订单item
 */
public class MsOrderItemPresenterImpl implements MsOrderItemPresenter {

    /**
     * 视图
     */
    private MsOrderItemView itemView;
    /**
     * 数据模型
     */
    private AttRequestModelImpl requestModel;

    /**
     * @param itemView 视图
     */
    public MsOrderItemPresenterImpl(MsOrderItemView itemView) {
        this.itemView = itemView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getData(String shopId) {
        // Only the shop ID is sent; no date range or other filter is passed.
        requestModel.getShopOrder(shopId, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                itemView.getDataFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // 已支付订单数
                    int pay_count = response.getInt("pay_count");
                    // 已发货订单数
                    int delivered_count = response.getInt("delivered_count");
                    // For {"pay_count":3,"delivered_count":1} the view receives (3, 1). getInt
                    // also accepts numeric strings such as "3", but throws if a field is missing
                    // or not numeric.
                    itemView.getDataSuccesss(pay_count, delivered_count);
                } catch (Exception e) {
                    // A missing or non-numeric count is only printed and does not reach
                    // getDataFail.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getVisitData(String shopId) {
        requestModel.getShopVisit(shopId, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                itemView.getDataFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {

                    // 访问人数
                    int visitPersonCount = response.getInt("visit_person_count");
                    // 访问次数
                    int visitCount = response.getInt("visit_count");

                    // Visitor count is passed first and total visits second; a missing field skips
                    // this call in the same way as in getData.
                    itemView.getVisitDataSuccess(visitPersonCount, visitCount);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
