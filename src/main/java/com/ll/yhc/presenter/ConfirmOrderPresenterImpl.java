/*
 * Drives the order confirmation screen. Each public method forwards its arguments to the request
 * model taken from BaseRequestModelImpl.getInstance() in the constructor, and an anonymous
 * callback hands the ConfirmOrderView either a result or a StatusValues failure. Address, fee and
 * confirm-order responses pass through private parsers that turn raw JSON into values the view
 * shows. Order creation passes the raw JSON straight through. The only state kept between calls is
 * the view and model references.
 */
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

public class ConfirmOrderPresenterImpl implements ConfirmOrderPresenter{
	private ConfirmOrderView confirmOrderView;
	private BaseRequestModelImpl  baseRequestModel;
    public ConfirmOrderPresenterImpl(ConfirmOrderView confirmOrderView) {
		this.confirmOrderView = confirmOrderView;
		baseRequestModel = BaseRequestModelImpl.getInstance();
	}
	@Override
	public void getAddress(String url) {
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
	public void getFee(String url, String goodsJson) {
		baseRequestModel.getFee(goodsJson, new HttpRequestCallBack() {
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
	public void getConfirmOrderFromShopCart(String url, String type, String sid, String cidList,
			String gid, String skuKeyName, String amount, String orderNo) {
		baseRequestModel.getConfirmOrderFromShopCart(type,sid,cidList,gid,skuKeyName,amount,orderNo, new HttpRequestCallBack() {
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
	public void createOrder(String url, String type, String cartId, int cartType, int shopId,
			String sid, String cidList, String gid, String skuKeyName,
			String amount, String orderNo, String addressId, String remark, int useGold) {
		
			baseRequestModel.get_CreateOrder(type, cartId, cartType, shopId, sid, cidList,
					gid, skuKeyName, amount, orderNo, addressId, remark, useGold,
					new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
			    // The raw response is passed on unparsed, so reading the created order from it is
			    // left to the view.
			    confirmOrderView.onSaveOrderSuccess(json);
				
			}
			
			@Override
			public void onError(StatusValues statusValues) {
				confirmOrderView.onGetfail(statusValues);
				
			}
		});
	}
	@Override
	public void preparePay(String url, String orderNo, String payMethod,String paymentPassword) {
		baseRequestModel.get_PreparePay(orderNo, payMethod, paymentPassword, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// Both start as empty strings, so a response that lacks pay_method or every
				// payment key still reaches onPreParePay, with empty values.
				String pay_method="";
				String payinfo="";
				try {
					 if(json.has("pay_method")){
						 pay_method =  json.getString("pay_method");
					 }
					   // Only the first key present, checked in the order form, alipay, payinfo,
					   // weixin, supplies payinfo; for example, a response carrying both alipay
					   // and weixin yields the alipay value.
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
		// Gson maps the whole response object onto ConfirmOrderValues, so the field names in that
		// class must match the response keys.
		values = gson.fromJson(json.toString(), ConfirmOrderValues.class);
		confirmOrderView.onConfirmOrderFromShopCart(values);
	}
	private void ansyFree(JSONObject json){
		// optString yields an empty string when fee is absent, so the view always receives a
		// non-null fee string.
		String fee = json.optString("fee");
        confirmOrderView.onShowFee(fee);
	}
	/**
	 * Only the first entry of address_list is shown as the default; a missing key and an empty
	 * array both lead to onNoAddress.
	 */
	private void ansyaddress(JSONObject json){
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
