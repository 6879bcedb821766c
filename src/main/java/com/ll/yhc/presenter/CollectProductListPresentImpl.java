/*
 * Loads and deletes favourite products through the singleton request model. A list response is
 * parsed in three nested layers: each "fav_list" entry becomes a CollectProduct, its "goods"
 * object becomes CollectProductValues, and the shop inside that becomes CollectProductShop.
 * Setters link the layers before the entry is added. Paging info from "page" is sent to the view
 * along with the list.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CollectProduct;
import com.ll.yhc.values.CollectProductShop;
import com.ll.yhc.values.CollectProductValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.CollectProductView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectProductListPresentImpl implements CollectProductListPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private CollectProductView collectProductView;
    private ArrayList<CollectProduct> dataList;
    /**
     * Kept between calls, so a response without "page" reuses the earlier value.
     */
    private Page mPage;

    public CollectProductListPresentImpl(CollectProductView view) {
        this.collectProductView = view;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getCollectProductList(int type) {
        // The type value goes straight to the model, which uses it to build the request.
        baseRequestModel.get_CollectProductList(type,new HttpRequestCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Empty default; unlike the address list, the view is still called when "fav_list"
                // is absent and gets an empty list.
                dataList = new ArrayList<>();
                try {
                    if (jsonObject.has("fav_list")) {
                        //收藏商品列表
                        JSONArray productArray = jsonObject.getJSONArray("fav_list");
                        for (int i = 0;i < productArray.length();i++) {

                            JSONObject productObject = productArray.getJSONObject(i);
                            // Gson fills only the top-level fields of the entry here; the nested
                            // goods and shop objects are parsed separately and attached below.
                            CollectProduct collectProduct = new Gson().fromJson(productObject.toString(),CollectProduct.class);
                            // Entries without "goods" are still added, with no values attached;
                            // goods without "shop" get no shop attached.
                            if (productObject.has("goods")) {
                                JSONObject goodsObject = productObject.getJSONObject("goods");
                                CollectProductValues collectProductValue = new Gson().fromJson(goodsObject.toString(),CollectProductValues.class);
                                if (goodsObject.has("shop")) {
                                    JSONObject shopObject = goodsObject.getJSONObject("shop");
                                    CollectProductShop collectProductShop = new Gson().fromJson(shopObject.toString(),CollectProductShop.class);
                                    collectProductValue.setCollectProductShop(collectProductShop);
                                }
                                collectProduct.setCollectProductValues(collectProductValue);
                            }
                            dataList.add(collectProduct);
                        }
                    }

                    if (jsonObject.has("page")) {
                        //分页器
                        JSONObject object = jsonObject.getJSONObject("page");
                        mPage = new Gson().fromJson(object.toString(),Page.class);
                    }
                    // Called whenever parsing succeeds, so the list may be empty and mPage may be
                    // null on a first call.
                    collectProductView.v_getCollectProductListSuccess(dataList,mPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues statusValues) {

                collectProductView.v_getCollectProductListFail(statusValues);
            }
        });
    }

    @Override
    public void deleteCollectProduct(int id) {

        baseRequestModel.deleteCollectProduct(id,new HttpRequestCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                // The response content is ignored; the view must reload the list to show the
                // change.
                collectProductView.v_deleteCollectProductSuccess();
            }

            @Override
            public void onError(StatusValues statusValues) {

                // Delete failures are reported through the list-fetch failure callback, so the
                // view sees them as list errors.
                collectProductView.v_getCollectProductListFail(statusValues);
            }
        });
    }
}
