/*
 * Backs the group-buy goods picker with two independent requests to the shared base model: one for
 * the goods type list and one for a page of goods within a type. Gson converts each response's
 * list array into its own value type and passes it to a matching success callback, and each
 * request has its own failure callback. Neither call depends on the other's result.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.CouponGoodsTypeValues;
import com.ll.yhc.realattestation.values.GoodsValues2;
import com.ll.yhc.realattestation.view.GroupBookingSelectGoodsView;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBookingSelectGoodsPresenterImpl implements GroupBookingSelectGoodsPresenter {

    /**
     * 接口视图
     */
    private GroupBookingSelectGoodsView view;
    /**
     * 数据模型
     */
    private BaseRequestModelImpl baseRequestModel;

    public GroupBookingSelectGoodsPresenterImpl(GroupBookingSelectGoodsView view) {
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getGoodsTypeList() {

        // The type list request takes no parameters and is not paged.
        baseRequestModel.getShopGoodsTypeList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.getGoodsTypeListFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("list");

                    // Both methods read the same list key but into different element types:
                    // CouponGoodsTypeValues here, GoodsValues2 below.
                    List<CouponGoodsTypeValues> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CouponGoodsTypeValues>>() {
                    }.getType());

                    view.getGoodsTypeListSuccess(list);
                } catch (JSONException e) {
                    // A missing list key is only printed and does not reach
                    // getGoodsTypeListFailure.
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void getGoodsListData(String type, int pageNumber) {

        // Unlike the group-buy list presenters, this method does not read a page object, so the
        // view receives no paging data alongside the goods.
        baseRequestModel.getShopGoodsList(type, pageNumber, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.getListDataFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {

                try {
                    JSONArray list = response.getJSONArray("list");
                    List<GoodsValues2> lists = new Gson().fromJson(list.toString(), new TypeToken<List<GoodsValues2>>() {
                    }.getType());

                    view.getListDataSuccess(lists);
                } catch (JSONException e) {
                    // A missing list key is only printed; Gson exceptions are not caught, and
                    // neither case reaches getListDataFailure.
                    e.printStackTrace();
                }

            }
        });

    }
}
