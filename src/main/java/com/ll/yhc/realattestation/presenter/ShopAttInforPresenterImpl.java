/*
 * Turns the shop attestation requests of the shared AttRequestModelImpl instance into calls on a
 * ShopAttestationInfoView. Each method starts one request and gives the model a callback. That
 * callback parses the JSON reply with Gson or org.json and passes the view either a parsed value
 * or a StatusValues. A parse error is caught inside the callback and becomes a fail call with a
 * fixed message, so the view gets a failure instead of an exception. Failures that getStatus,
 * getLices, addLices and addlicesPic report all reach the view through getStatusFail, so that one
 * view method serves several requests.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.realattestation.values.MerchantValues;
import com.ll.yhc.realattestation.values.ShopAttestationInfoValues;
import com.ll.yhc.realattestation.view.ShopAttestationInfoView;
import com.ll.yhc.values.StatusValues;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopAttInforPresenterImpl implements ShopAttInforPresenter{
    /**
     * Every callback calls into this view, and it may do so after the method that started the
     * request has returned.
     */
    private ShopAttestationInfoView attestationInfoView;
    private AttRequestModelImpl attRequestModel;

    public ShopAttInforPresenterImpl(ShopAttestationInfoView attestationInfoView){
        this.attestationInfoView = attestationInfoView;
        // The presenter keeps no per-request state of its own, so calls to its methods may
        // overlap.
        attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getInfo() {
        attRequestModel.Shop_GetShop_CompanyDetails(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                attestationInfoView.getInfoFail(status);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The whole reply object is mapped onto ShopAttestationInfoValues. If Gson
                    // fails, the catch below reports through getInfoFail with a new StatusValues
                    // that holds only the fixed message, not the server's status.
                    ShopAttestationInfoValues value = new Gson().fromJson(result.toString(),ShopAttestationInfoValues.class);
                    attestationInfoView.getInfoSuccess(value);
                } catch (Exception e) {
                    StatusValues values = new StatusValues();
                    values.setError_message("json解析异常");
                    attestationInfoView.getInfoFail(values);
                }
            }
        });
    }

    @Override
    public void getStatus() {
        attRequestModel.shop_Merchant_Status(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                attestationInfoView.getStatusFail(status);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Maps the whole reply onto MerchantValues, whereas
                    // ShopBusinessWebPresenterImpl reads three string fields from the reply to the
                    // same request.
                    MerchantValues values = new Gson().fromJson(result.toString(),MerchantValues.class);
                    attestationInfoView.getStatusSuccess(values);
                } catch (Exception e) {
                    // A parse failure is logged and reported through getStatusFail.
                    e.printStackTrace();
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    attestationInfoView.getStatusFail(status);
                }
            }
        });
    }

    @Override
    public void getLices() {
        attRequestModel.getLicesList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                // Request errors for the list go to getStatusFail, the same view method that
                // getStatus uses.
                attestationInfoView.getStatusFail(status);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // If the response has no "list" key, getStatusFail is called. An empty array
                    // still calls getLicesListSuccess, with an empty list.
                    if(result.has("list")){
                        JSONArray listobj = result.getJSONArray("list");
                        // The TypeToken carries the generic element type, so Gson builds
                        // LicesValues objects and not maps. The result can be assigned as an
                        // ArrayList because Gson's default implementation for a List type is
                        // ArrayList.
                        ArrayList<LicesValues> list = new Gson().fromJson(listobj.toString(),new TypeToken<List<LicesValues>>(){}.getType());
                        attestationInfoView.getLicesListSuccess(list);
                    } else {
                        StatusValues status = new StatusValues();
                        status.setError_message("json解析异常");
                        attestationInfoView.getStatusFail(status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    attestationInfoView.getStatusFail(status);
                }
            }
        });
    }

    @Override
    public void addLices(ArrayList<LicesValues> list) {
        try {
            // Builds {"aptitude_list":[...]} with one object per item, in list order. For example,
            // one item with id 7 and path p gives the single entry {"id":7,"url":p}. An empty list
            // sends an empty array.
            JSONObject body = new JSONObject();
            JSONArray listobj = new JSONArray();
            for (LicesValues item:list) {
                JSONObject object = new JSONObject();
                object.put("id",item.getId());
                object.put("url",item.getPath());
                listobj.put(object);
            }
            body.put("aptitude_list",listobj);
            // Only success or a request error is reported. The reply body is not read, so any
            // successful reply calls addLicesSuccess.
            attRequestModel.upLoadLices(body, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues status) {
                    attestationInfoView.getStatusFail(status);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    attestationInfoView.addLicesSuccess();
                }
            });
        } catch (Exception e) {
            // A null list or a failing put ends up here. The exception is only logged, no request
            // is sent and the view gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void addlicesPic(File[] fs) {
        // Sends the files under the fixed tag "user_certification". The reply is expected to hold
        // a cardimg array of objects, each with a uri string.
        attRequestModel.upLoadCardImg(fs, "user_certification", new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                attestationInfoView.getStatusFail(status);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONArray array = result.getJSONArray("cardimg");
                    ArrayList<String> list = new ArrayList<String>();
                    // Keeps the array order: a cardimg of two objects gives a two-element list,
                    // and an empty array still reports success with an empty list. A missing
                    // cardimg or uri throws and is reported as a parse failure.
                    for (int i = 0;i < array.length();i++){
                        list.add(array.getJSONObject(i).getString("uri"));
                    }
                    attestationInfoView.upLoadLicesSuccess(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    attestationInfoView.getStatusFail(status);
                }
            }
        });
    }
}
