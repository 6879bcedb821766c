/*
 * Loads paged profit details and revenue lists for a shop and month through the
 * AttRequestModelImpl singleton and reports them to ProfitDetailsView. Both methods parse the same
 * "order_list" and "page" shape into ShopOrderValues and Page. They also share the view's
 * getSuccess and getFail, so the view cannot tell which list a result belongs to. A parse failure
 * is reported as a success with nulls rather than as a failure.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.ProfitDetailsView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfitDetailsPresenterImpl implements ProfitDetailsPresenter{

    private ProfitDetailsView profitDetailsView;
    private AttRequestModelImpl requestModel;

    public ProfitDetailsPresenterImpl(ProfitDetailsView profitDetailsView) {
        this.profitDetailsView = profitDetailsView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getDetailsList(String shopId, String type, String month,int page) {
        // The model takes month before type, the reverse of this method's parameter order, so the
        // arguments are reordered here.
        requestModel.getProfitDetails(shopId, month, type, page, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try{
                    // Unlike the order list presenter, MData stays null rather than empty when
                    // "order_list" is absent, so the view must handle a null list as well as a
                    // null page.
                    ArrayList<ShopOrderValues> MData = null;
                    if(response.has("order_list")){
                        JSONArray order_list = response.getJSONArray("order_list");
                        Gson gson = new Gson();
                        MData= gson.fromJson(order_list.toString(),new TypeToken<List<ShopOrderValues>>(){}.getType());
                    }
                    Page p = null;
                    if(response.has("page")){
                        JSONObject page = response.getJSONObject("page");
                        Gson gson = new Gson();
                        p = gson.fromJson(page.toString(),Page.class);
                    }
                    // Example: a response with only "page" reaches the view as getSuccess(null,
                    // page).
                    profitDetailsView.getSuccess(MData,p);
                }catch (Exception e){
                    // Parse failures are printed, and the view then gets an empty result.
                    e.printStackTrace();
                    profitDetailsView.getSuccess(null,null);
                }
            }

            @Override
            public void onError(StatusValues values) {
                profitDetailsView.getFail(values);
            }
        });
    }

    @Override
    public void getRevenueList(String shopId, String month, int page) {
        // The model takes month before shopId, unlike this method's parameter order.
        requestModel.getRevenueList(month, shopId, page, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try{
                    // Revenue rows are also read from "order_list" and mapped to
                    // ShopOrderValues.
                    ArrayList<ShopOrderValues> MData = null;
                    if(response.has("order_list")){
                        JSONArray order_list = response.getJSONArray("order_list");
                        Gson gson = new Gson();
                        MData= gson.fromJson(order_list.toString(),new TypeToken<List<ShopOrderValues>>(){}.getType());
                    }
                    Page p = null;
                    if(response.has("page")){
                        JSONObject page = response.getJSONObject("page");
                        Gson gson = new Gson();
                        p = gson.fromJson(page.toString(),Page.class);
                    }
                    profitDetailsView.getSuccess(MData,p);
                }catch (Exception e){
                    e.printStackTrace();
                    // As in getDetailsList, a parse error reaches the view as getSuccess(null,
                    // null), not through getFail.
                    profitDetailsView.getSuccess(null,null);
                }
            }

            @Override
            public void onError(StatusValues values) {
                profitDetailsView.getFail(values);
            }
        });
    }
}
