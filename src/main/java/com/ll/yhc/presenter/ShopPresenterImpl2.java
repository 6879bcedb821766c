/*
 * Fills a shop page from two independent requests, the shop's details and one page of its goods,
 * and shows it only once both have arrived. Each callback stores its part in a field and calls
 * getSuccess, which checks that shopDetailValues and mGoodList are both set, so the two loads may
 * finish in either order. An error in either load closes the page through finishPage. Collecting
 * and uncollecting the shop are separate requests with their own view callbacks.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CouponValues;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.ShopDetailValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.ShopView2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopPresenterImpl2 implements ShopPresenter2{
    public ShopPresenterImpl2(ShopView2 view){
        this.view = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }
    private ShopView2 view;
    private ShopDetailValues shopDetailValues;
    /**
     * Kept across getGoods calls: a goods response without a page object leaves the previous page
     * in place, and it is null until one arrives.
     */
    Page page=null;
    private List<GoodsValues> mGoodList;
    private List<CouponValues> mCouponList;
    private BaseRequestModelImpl baseRequestModel;
    @Override
    public void getShopDetail(int shopId) {
        baseRequestModel.get_Shop_Info(shopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result)  {
                try {
                    Gson gson = new Gson();
                    // The whole response object is mapped onto ShopDetailValues, not a nested
                    // field.
                    shopDetailValues = gson.fromJson(result.toString(), ShopDetailValues.class);
                    getSuccess();
                }
                catch (Exception e){
                    view.finishPage();
                }
            }

            @Override
            public void onError(StatusValues status) {
                view.finishPage();
            }
        });
    }

    @Override
    public void getGoods(int shopId, int pageNum) {
        baseRequestModel.get_Shop_Today_Goods(String.valueOf(shopId), String.valueOf(pageNum), new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The list is replaced before parsing, so it holds only this page's goods, and
                    // it is non-null even if parsing then fails; a later detail load would then
                    // fill the page with an empty list.
                    mGoodList=new ArrayList<>();
                    Gson gson=new Gson();
                    if(result.has("goods_list")){
                        List<GoodsValues> list = gson.fromJson(result.getJSONArray("goods_list").toString(), new TypeToken<List<GoodsValues>>() {
                        }.getType());
                        if(list!=null)
                            mGoodList.addAll(list);
                    }
                    if(result.has("page")){
                        JSONObject jsonObject=result.getJSONObject("page");
                        page=gson.fromJson(jsonObject.toString(), Page.class);
                    }
                        // Once details are loaded, every further goods page calls fillPage again
                        // with the stored details.
                        getSuccess();

                }catch (Exception e){
                    e.printStackTrace();
                    view.finishPage();
                }
            }

            @Override
            public void onError(StatusValues status) {
                view.finishPage();
            }
        });
    }
    @Override
    public void collectShop(int shopId){
        baseRequestModel.get_AddCollectionShop(String.valueOf(shopId), new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                view.userCollectSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                view.userCollectFail(status);
            }
        });
    }

    @Override
    public void cancelCollectShop(int shopId) {
        baseRequestModel.deleteCollectShopById(shopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                view.userCancelCollectSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                view.userCancelCollectFail(status);
            }
        });
    }

    /**
     * Example: if goods arrive first, mGoodList is set but shopDetailValues is still null, so
     * nothing is shown; when details arrive, this check passes on the second call and fillPage
     * runs.
     */
    private void getSuccess(){
        if(shopDetailValues!=null&&mGoodList!=null){
            view.fillPage(shopDetailValues,mGoodList,page);
        }
    }
}
