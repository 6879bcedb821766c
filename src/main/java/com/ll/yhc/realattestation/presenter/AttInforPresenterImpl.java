/*
 * Wraps the attestation requests of AttRequestModelImpl for one AttestationInfoView. Each method
 * sends one request, and its callback either maps the JSON response with Gson or reports back to
 * the view. The licence list, licence save, business licence save and image upload all send their
 * errors to getStatusFail. Only getInfo and getStatus have their own fail paths.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.AttestationInfoValues;
import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.realattestation.values.MerchantValues;
import com.ll.yhc.realattestation.view.AttestationInfoView;
import com.ll.yhc.values.StatusValues;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttInforPresenterImpl implements AttInforPresenter{
  private AttestationInfoView attestationInfoView;
  private AttRequestModelImpl attRequestModel;

  public AttInforPresenterImpl(AttestationInfoView attestationInfoView){
    this.attestationInfoView=attestationInfoView;
    attRequestModel=AttRequestModelImpl.getInstance();
  }

  @Override
  public void getInfo() {
    attRequestModel.getAttInfo(new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        attestationInfoView.getInfoFail(status);
      }

      @Override public void onSuccess(JSONObject response) {
        Gson gson=new Gson();
        try{
          // The whole response is mapped to AttestationInfoValues. A parse failure becomes a
          // StatusValues carrying a fixed error message, so the view is always answered through
          // getInfoFail.
          AttestationInfoValues values=gson.fromJson(response.toString(), AttestationInfoValues.class);
          attestationInfoView.getInfoSuccess(values);
        }catch (Exception e){
          StatusValues values=new StatusValues();
          values.setError_message("json解析异常");
          attestationInfoView.getInfoFail(values);
        }
      }
    });
  }

  @Override public void getStatus() {
    attRequestModel.shop_Merchant_Status(new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        attestationInfoView.getStatusFail(status);
      }

      @Override public void onSuccess(JSONObject response) {
        Gson gson=new Gson();
        try {
          // Unlike getInfo, a parse failure here is only printed and the view receives no
          // callback.
          MerchantValues values=gson.fromJson(response.toString(), MerchantValues.class);
          attestationInfoView.getStatusSuccess(values);
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void getLices() {
    attRequestModel.getLicesList(new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        // Request errors go to getStatusFail, the same handler used by getStatus.
        attestationInfoView.getStatusFail(status);
      }

      @Override public void onSuccess(JSONObject response) {
        try{
          // A response with no "list" key leads to no view call at all, not even an empty list.
          if (response.has("list")){
            JSONArray array=response.getJSONArray("list");
            Gson gson=new Gson();
            // Gson builds an ArrayList for a List type, which is why assigning the result to
            // ArrayList works at runtime.
            ArrayList<LicesValues> list=gson.fromJson(array.toString(),new TypeToken<List<LicesValues>>(){}.getType());
            attestationInfoView.getLicesListSuccess(list);
          }
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void addLices(ArrayList<LicesValues> list) {
    try {
      JSONObject object=new JSONObject();
      JSONArray array=new JSONArray();
      // Each licence becomes an object of id and url, the url coming from getPath. A null list
      // throws and is caught below, so nothing is sent.
      for (LicesValues l:list){
        JSONObject o=new JSONObject();
        o.put("id", l.getId());
        o.put("url", l.getPath());
        array.put(o);
      }
      // The array is wrapped under "aptitude_list" as the single field of the body.
      object.put("aptitude_list", array);

      attRequestModel.upLoadLices(object, new HttpRequestCallBack() {
        @Override public void onError(StatusValues status) {
          attestationInfoView.getStatusFail(status);
        }

        @Override public void onSuccess(JSONObject response) {
          attestationInfoView.addLicesSuccess();
        }
      });
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override public void addBusLices(String url) {
    try{
      JSONObject object=new JSONObject();
      // The url is sent as given under "business_license_pic".
      object.put("business_license_pic",url);
      attRequestModel.upLoadPersionBusLices(object, new HttpRequestCallBack() {
        @Override public void onError(StatusValues status) {
          attestationInfoView.getStatusFail(status);
        }

        @Override public void onSuccess(JSONObject response) {
          attestationInfoView.upLoadBusLicesSuccess();
        }
      });
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override public void addlicesPic(File[] files) {
    // Files are uploaded with the "user_certification" tag. The returned addresses are collected
    // in the order of the "cardimg" array and passed to the view.
    attRequestModel.upLoadCardImg(files, "user_certification", new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        attestationInfoView.getStatusFail(status);
      }

      @Override public void onSuccess(JSONObject response) {
        try{
          JSONArray array=response.getJSONArray("cardimg");
          ArrayList<String> list=new ArrayList<String>();
          for (int i=0;i<array.length();i++){
            JSONObject object=array.getJSONObject(i);
            String url=object.getString("uri");
            list.add(url);
          }
          // Any entry without "uri" throws before this call, so the view gets either the full list
          // or nothing.
          attestationInfoView.upLoadLicesSuccess(list);
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }
}
