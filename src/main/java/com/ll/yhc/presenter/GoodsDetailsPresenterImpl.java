/*
 * Loads a goods detail page and handles the cart and collection actions on it. getGoodsDetails
 * sends the response to asyDetails. asyDetails builds one GoodsDetailsValues from the goods
 * object, attaches attribute lists, SKUs, comments, the shop and the detail URL taken from sibling
 * keys, then hands the result to the view. The add-to-cart, collect and uncollect calls only turn
 * request outcomes into view messages, all through the request model obtained in the constructor.
 */
package com.ll.yhc.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CommentUser;
import com.ll.yhc.values.GavValues;
import com.ll.yhc.values.Gav_List_Values;
import com.ll.yhc.values.GoodesDetailsComment;
import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.Shop;
import com.ll.yhc.values.SkuValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GoodsDetailsFragmentView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsDetailsPresenterImpl implements GoodsDetailsPresenter{
	private GoodsDetailsFragmentView goodsDetailsFragmentView;
	private BaseRequestModelImpl requestModel;
	public GoodsDetailsPresenterImpl(GoodsDetailsFragmentView goodsDetailsFragmentView) {
		this.goodsDetailsFragmentView = goodsDetailsFragmentView;
		requestModel = BaseRequestModelImpl.getInstance();
	}
	@Override
	public void getGoodsDetails(String goodsid) {
		requestModel.get_GoodsDetails(goodsid, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// Any exception while assembling the details is only printed, and the view then
				// gets neither v_onGetDetailsSuccess nor v_onGetDetailsFail.
				try {
					asyDetails(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(StatusValues statusValues) {
				goodsDetailsFragmentView.v_onGetDetailsFail(statusValues);
			}
		});
	}
	/**
	 * Keys other than goods are optional: a missing or empty gav_list, sku_gav_list, sku_list or
	 * comment_list leaves the matching setter uncalled, while a missing goods object makes
	 * getJSONObject throw and ends the parse.
	 */
	private void asyDetails(JSONObject json) throws  Exception {
		JSONObject goods_json = json.getJSONObject("goods");
		Gson gson = new Gson();
		GoodsDetailsValues values = gson.fromJson(goods_json.toString(), GoodsDetailsValues.class);
        //组装获取规格数据
		JSONArray gav_jsonArray = json.optJSONArray("gav_list");
		if(gav_jsonArray!=null&&gav_jsonArray.length()>0){
			ArrayList<GavValues> gavValues = new ArrayList<GavValues>(); 
			for(int i=0;i<gav_jsonArray.length();i++){
				JSONObject gav_json = gav_jsonArray.getJSONObject(i);
				// Gson fills the attribute's own fields, then its value list is rebuilt entry by
				// entry and set explicitly, replacing whatever Gson put there; an entry without
				// v_list makes getJSONArray throw and aborts the whole parse.
				GavValues gavValues2 = gson.fromJson(gav_json.toString(), GavValues.class);
				JSONArray vlist_array = gav_json.getJSONArray("v_list");
				ArrayList<Gav_List_Values> list_Values = new ArrayList<Gav_List_Values>();
				for(int j=0;j<vlist_array.length();j++){
					JSONObject vlist_json = vlist_array.getJSONObject(j);
					Gav_List_Values gav_List_Values = gson.fromJson(vlist_json.toString(), Gav_List_Values.class);
					list_Values.add(gav_List_Values);
				}
				gavValues2.setV_list(list_Values);
				gavValues.add(gavValues2);
			}
		values.setGavValues(gavValues);
		}
		//组装规格交互数据
		gav_jsonArray = json.optJSONArray("sku_gav_list");
		// sku_gav_list goes through the same attribute parsing and is stored separately through
		// setSku_gav_list; the array variable is reused because gav_list has already been stored.
		if(gav_jsonArray!=null&&gav_jsonArray.length()>0){
			ArrayList<GavValues> gavValues = new ArrayList<GavValues>(); 
			for(int i=0;i<gav_jsonArray.length();i++){
				JSONObject gav_json = gav_jsonArray.getJSONObject(i);
				GavValues gavValues2 = gson.fromJson(gav_json.toString(), GavValues.class);
				JSONArray vlist_array = gav_json.getJSONArray("v_list");
				ArrayList<Gav_List_Values> list_Values = new ArrayList<Gav_List_Values>();
				for(int j=0;j<vlist_array.length();j++){
					JSONObject vlist_json = vlist_array.getJSONObject(j);
					Gav_List_Values gav_List_Values = gson.fromJson(vlist_json.toString(), Gav_List_Values.class);
					list_Values.add(gav_List_Values);
				}
				gavValues2.setV_list(list_Values);
				gavValues.add(gavValues2);
			}
		values.setSku_gav_list(gavValues);
		}
		//组装规格数据
		JSONArray sku_list =json.optJSONArray("sku_list");
		if(sku_list!=null&&sku_list.length()>0){
			 ArrayList<SkuValues> arrayList = new ArrayList<SkuValues>();
			for(int i=0;i<sku_list.length();i++){
				JSONObject sku_json = sku_list.getJSONObject(i);
				// Each SKU entry is mapped by Gson alone, with no nested lists rebuilt.
				SkuValues skuValues = gson.fromJson(sku_json.toString(), SkuValues.class);
				arrayList.add(skuValues);
			}
		    values.setSkuValues(arrayList);
		}
		
		JSONArray commentArray = json.optJSONArray("comment_list");
		// A comment is kept only when its entry has a comment object that itself has a user, and
		// other entries are skipped without error; for example, entries [{comment:{user:{...}}},
		// {append:{...}}] give a list of one.
		ArrayList<GoodesDetailsComment> commentsList = new  ArrayList<GoodesDetailsComment>();
		if(commentArray!=null&&commentArray.length()>0){
			for(int i=0;i<commentArray.length();i++){
				 JSONObject object = commentArray.getJSONObject(i);
				 if(object.has("comment")){
					if(!TextUtils.isEmpty(object.getJSONObject("comment").toString())){
					     JSONObject	comment_json =	object.getJSONObject("comment");
					     if(comment_json.has("user")){
					    	       // The comment and its user are parsed separately, and the user
					    	       // is then attached through setCommentUser.
					    	       GoodesDetailsComment comment = gson.fromJson(comment_json.toString(), GoodesDetailsComment.class);
					    	       String user = comment_json.getJSONObject("user").toString();
					    	       CommentUser commentUser = gson.fromJson(user, CommentUser.class);
					    	       comment.setCommentUser(commentUser);
					    	 //追评浏览评价
					    	  if(object.has("append")){
					    		// An append object is attached only when present; replay below is
					    		// handled the same way and uses the same
					    		// CommentAppendOrReplayValues type.
					    		if(!TextUtils.isEmpty(object.getJSONObject("append").toString())){    
					    	       JSONObject append_json =	object.getJSONObject("append");
					    	        GoodesDetailsComment.CommentAppendOrReplayValues values2 = gson.fromJson(append_json.toString(), GoodesDetailsComment.CommentAppendOrReplayValues.class);
					    	      comment.setCommentAppendValues(values2);
					    		  }
					    	  }
					    	//评论回复评价
					    	  if(object.has("replay")){
						    		if(!TextUtils.isEmpty(object.getJSONObject("replay").toString())){    
						    	       JSONObject replay_json =	object.getJSONObject("replay");
						    	      GoodesDetailsComment.CommentAppendOrReplayValues replayValues = gson.fromJson(replay_json.toString(), GoodesDetailsComment.CommentAppendOrReplayValues.class);
						    	      comment.setCommentReplayValues(replayValues);
						    		  }
						    	  }
					    	  commentsList.add(comment);
					     }
					  
					  }
				}
				   
			}
			 // setComment runs whenever comment_list had entries, even if every entry was skipped,
			 // in which case an empty list is set.
			 values.setComment(commentsList);
		}
		
		
		// shop and detail_url are optional and are set only when present.
		if(json.has("shop")){
			JSONObject shop_json = json.getJSONObject("shop");
			Shop shop = gson.fromJson(shop_json.toString(), Shop.class);
			values.setShop(shop);
		}
		if(json.has("detail_url")){
			values.setDetail_url(json.getString("detail_url"));
		}
		// The view is notified only after every section has parsed without an exception.
		goodsDetailsFragmentView.v_onGetDetailsSuccess(values);
	}
	
	@Override
	public void onAddShopCart(String goods_id, String sku, String goods_num) {
		// Success shows a fixed toast, while a failure goes to the same view callback that
		// collection failures use.
		requestModel.get_GD_AddShopCart(goods_id, sku, goods_num, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				//添加成功
				goodsDetailsFragmentView.v_onToast("添加成功!在购物车等亲~");
				
			}

			@Override
			public void onError(StatusValues statusValues) {
				goodsDetailsFragmentView.v_onAddGoodsCollectionFail(statusValues);
			}
		});
	}

	@Override
	public void onCollection(String id) {
		requestModel.get_AddCollection(id, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				goodsDetailsFragmentView.v_onAddGoodsCollectionSuccess("收藏成功!");
			}

			@Override
			public void onError(StatusValues statusValues) {
				goodsDetailsFragmentView.v_onAddGoodsCollectionFail(statusValues);
			}
		});
	}

	@Override
	public void onDelCollection(String id) {
		// Success shows a fixed message; a failure is shown as a fixed toast, and its StatusValues
		// is not passed on.
		requestModel.get_DelCollection(id, new HttpRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				goodsDetailsFragmentView.v_onDelGoodsCollection("已取消收藏!");
			}

			@Override
			public void onError(StatusValues statusValues) {
				goodsDetailsFragmentView.v_onToast("取消收藏失败!");
			}
		});
	}
}
