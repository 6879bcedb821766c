package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.ConfirmOrderValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.view.ConfirmOrderView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for the order confirmation screen. Every result reaches the view through callbacks and
 * nothing is returned to the caller.
 */
public class ConfirmOrderPresenterImpl implements ConfirmOrderPresenter{
	private ConfirmOrderView confirmOrderView;
	private BaseRequestModelImpl  baseRequestModel;
    public ConfirmOrderPresenterImpl(ConfirmOrderView confirmOrderView) {
		this.confirmOrderView = confirmOrderView;
		baseRequestModel = BaseRequestModelImpl.getInstance();
	}
	@Override
	public void getAddress(String token) {
		// A failed address request is reported to the view the same way as having no address at
		// all.
		baseRequestModel.get_AddressList(new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				ansyaddress(json);
			}
			@Override
			public void onError(StatusValues statusValues) {
				confirmOrderView.onNoAddress();
			}
		});
		
	}
	@Override
	public void getFee(String token, String addressId) {
		baseRequestModel.getFee(addressId, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
			   ansyFree(json);
				
			}
			@Override
			public void onError(StatusValues statusValues) {
				confirmOrderView.onGetfail(statusValues);
				
			}
		});
	}
	@Override
	public void getConfirmOrderFromShopCart(String token, String cartIds, String addressId, String couponCode,
			String invoiceInfo, String remark, String deliveryType, String payType) {
		baseRequestModel.getConfirmOrderFromShopCart(cartIds,addressId,couponCode,invoiceInfo,remark,deliveryType,payType, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
			   ansyConfirmOrder(json);
				
			}
			@Override
			public void onError(StatusValues statusValues) {
				confirmOrderView.onGetfail(statusValues);
				
			}
		});
		
	}
	@Override
	public void createOrder(String token, String addressId, String cartIds, int deliveryType, int payType,
			String invoiceType, String invoiceTitle, String invoiceContent, String taxNumber,
			String receiver, String mobile, String address, String remark, int couponOrUserCardId) {
		
			baseRequestModel.get_CreateOrder(addressId, cartIds, deliveryType, payType, invoiceType, invoiceTitle,
					invoiceContent, taxNumber, receiver, mobile, address, remark, couponOrUserCardId,
					new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
			    // The raw response is handed to the view without parsing.
			    confirmOrderView.onSaveOrderSuccess(json);
				
			}
			
			@Override
			public void onError(StatusValues statusValues) {
				confirmOrderView.onGetfail(statusValues);
				
			}
		});
	}
	@Override
	public void preparePay(String token, String orderNo, String paytype,String price) {
		baseRequestModel.get_PreparePay(orderNo, paytype, price, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				String pay_method="";
				String payinfo="";
				try {
					 // The keys are checked in a fixed order: form, then alipay, then payinfo,
					 // then weixin. Only the first one present is used. If none is present,
					 // payinfo stays an empty string and is still passed to the view.
					 if(json.has("pay_method")){
						 pay_method =  json.getString("pay_method");
					 }
					   if(json.has("form")){
						   payinfo= json.getString("form");
					   }else if (json.has("alipay")) {
						   payinfo= json.optString("alipay");
					   }
					   else if (json.has("payinfo")) {
						   payinfo= json.getString("payinfo");
					   }
					   else if (json.has("weixin")) {
						   payinfo= json.getString("weixin");
					   }
					   
					confirmOrderView.onPreParePay(pay_method,payinfo);
				} catch (Exception e) {
					StatusValues statusValues = new StatusValues();
					statusValues.setError_message("json解析异常");
					confirmOrderView.onGetfail(statusValues);
					e.printStackTrace();
				}
				
			}
			@Override
			public void onError(StatusValues statusValues) {
				confirmOrderView.onGetfail(statusValues);
				
			}
		});
	}
	
	private void ansyConfirmOrder(JSONObject json){
		ConfirmOrderValues values = new ConfirmOrderValues();
		Gson gson = new Gson();
		// The whole response is mapped onto ConfirmOrderValues, which replaces the instance
		// created on the line above.
		values = gson.fromJson(json.toString(), ConfirmOrderValues.class);
		confirmOrderView.onConfirmOrderFromShopCart(values);
	}
	private void ansyFree(JSONObject json){
		// optString gives an empty string when fee is absent, so the view can receive "" instead
		// of a number.
		String fee = json.optString("fee");
        confirmOrderView.onShowFee(fee);
	}
	private void ansyaddress(JSONObject json){
		 // Only the first entry of address_list is shown, as the default address. A missing key or
		 // an empty list reports no address.
		 if(json.has("address_list")){
    		 JSONArray jsonArray = json.optJSONArray("address_list");
    		 Gson gson = new Gson();
    		 List<UserAddress> addresses = gson.fromJson(jsonArray.toString(), new TypeToken<List<UserAddress>>(){}.getType());
    		 if(addresses.size()>0){
    			 confirmOrderView.onShowDefaultAddress(addresses.get(0));
    		 }else{
    			 confirmOrderView.onNoAddress();
    		 }
    	}else{
    		confirmOrderView.onNoAddress();
    	}
	}

}
