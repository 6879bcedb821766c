/*
 * Fetches one page of the user's coupons and passes the list and page info to a
 * UserCouponListView. The response's coupon_list and page objects are parsed with Gson into fields
 * that are reset on every successful response, so the view receives only the latest page, and the
 * caller chooses which page number to request.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CouponValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UserCouponListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCouponListPresenterImpl implements UserCouponListPresenter {
    private ArrayList<CouponValues> dataList;
    private Page mPage;
    private UserCouponListView userCouponListView;
    private BaseRequestModelImpl baseRequestModel;

    public UserCouponListPresenterImpl(UserCouponListView userCouponListView) {
        this.userCouponListView = userCouponListView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }


    @Override
    public void getUserCouponList(int pageNum) {
        baseRequestModel.get_UserCouponList(pageNum, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // Resetting both fields first means a missing coupon_list gives an empty list and
                // a missing page gives a default Page.
                dataList = new ArrayList<>();
                mPage = new Page();
                try {
                    if (result.has("coupon_list")) {
                        JSONArray couponListJson = result.getJSONArray("coupon_list");
                        Gson gson = new Gson();
                        dataList = gson.fromJson(couponListJson.toString(), new TypeToken<List<CouponValues>>() {
                        }.getType());
                    }
                    if (result.has("page")) {
                        JSONObject pageJsonObject = result.getJSONObject("page");
                        Gson gson = new Gson();
                        mPage = gson.fromJson(pageJsonObject.toString(), Page.class);
                    }
                    userCouponListView.getUserCouponListSuccess(dataList,mPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues status) {
                userCouponListView.getUserCouponListFail(status);
            }
        });
    }
}
