/*
 * Saves goods in one or two request stages through AttRequestModelImpl. The file-taking upLoadInfo
 * first uploads the files under the "goods" tag. It then merges the returned "cardimg" addresses
 * with the old image paths and builds the goods JSON. That JSON holds optional SKU entries and
 * detail images, and is sent with upLoadGoodsInfo. The other overload skips the upload and builds
 * the same body from old paths only. In both cases the final success maps the response's "goods"
 * object to GoodsValues with Gson. A request error reaches upLoadInfoFail, but parse and build
 * exceptions are only printed.
 */
package com.ll.yhc.realattestation.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ll.yhc.imagepick.bean.ImageItemT;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.AddGoodsView;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.GoodsSpecValue;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.StatusValues;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddGoodsPresenterImpl implements AddGoodsPresenter {
  private AddGoodsView addGoodsView;
  private AttRequestModelImpl requestModel;

  public AddGoodsPresenterImpl(AddGoodsView addGoodsView){
    this.addGoodsView=addGoodsView;
    requestModel=AttRequestModelImpl.getInstance();
  }

  @Override public void upLoadInfo(String gid, String title, String desc, String tid,
      String price, String stock, String did,File[] files, ArrayList<ImageItemT> oldlist,boolean isEdit,
      String subType, List<GoodsSpecValue> goodsSpecValueList, int miniBuyNumber, List<FileUri> detailImages) {
    // Step one uploads the files. The goods body is built only inside this success callback,
    // because it needs the returned image addresses.
    requestModel.upLoadCardImg(files, "goods", new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        addGoodsView.upLoadInfoFail(status);
      }

      @Override public void onSuccess(JSONObject response) {
        try {
          // getJSONArray throws when "cardimg" is missing. The outer catch then prints the
          // exception and the view is not called back.
          JSONArray array = response.getJSONArray("cardimg");
          /*得到已上传的json数组*/
          JSONArray jsonArray=new JSONArray();
          /*组合url和其他信息*/
          String main="";
          // Choosing the main picture: when isEdit is true it is always the first new upload.
          // Otherwise the first old path wins when there is one. Example: with oldlist [a, b] and
          // uploads [u1], isEdit false gives "a" and isEdit true gives "u1". An empty "cardimg"
          // array on either upload branch makes getJSONObject(0) throw into the outer catch.
          if (isEdit){
            main=array.getJSONObject(0).getString("uri");
          }else {
            if (oldlist!=null&&oldlist.size()>0){
              main=oldlist.get(0).path;
            }else {
              main=array.getJSONObject(0).getString("uri");
            }
          }
          // detail_pics lists the old paths first, then the new uploads in returned order. Oldlist
          // [a] plus uploads [u1, u2] gives ["a", "u1", "u2"], so the main picture also appears in
          // this array.
          if (oldlist!=null&&oldlist.size()>0){
            for (ImageItemT m:oldlist){
              jsonArray.put(m.path);
            }
          }
         for (int i=0;i<array.length();i++){
           JSONObject object=array.getJSONObject(i);
           String url=object.getString("uri");
           jsonArray.put(url);
         }
          if (detailImages != null
              && detailImages.size() != 0) {
            JSONArray jsonArray1 = new JSONArray();
            for (FileUri s : detailImages) {
              jsonArray1.put(s.getUri());
            }
          }

          JSONObject jsonObject=new JSONObject();
          // The "detail_images" key is added only when there is at least one FileUri, so an empty
          // or null list leaves it out.
          if (detailImages != null
              && detailImages.size() != 0) {
            JSONArray jsonArray3 = new JSONArray();
            for (FileUri s : detailImages) {
              jsonArray3.put(s.getUri());
            }
            jsonObject.put("detail_images", jsonArray3);
          }
          // An empty gid leaves "gid" out of the body; a non-empty one is sent as given.
          if (!TextUtils.isEmpty(gid)){
            jsonObject.put("gid", gid);
          }
          jsonObject.put("title", title);
          jsonObject.put("main_pic", main);
          jsonObject.put("detail_pics", jsonArray);
          jsonObject.put("desc", desc);
          jsonObject.put("tid", tid);
          jsonObject.put("price", price);
          jsonObject.put("stock", stock);
          // The did argument is sent under the "sdt_id" key.
          jsonObject.put("sdt_id", did);
          // A minimum of 0 leaves "min_buy_num" out, so zero can never be sent as an explicit
          // value.
          if (miniBuyNumber != 0){
            jsonObject.put("min_buy_num", miniBuyNumber);
          }
          if (!TextUtils.isEmpty(subType)){
            jsonObject.put("sub_type", subType);
          }
          // SKU entries go under "goods_sku" only when the list is non-empty. Each entry always
          // carries stock and price.
          if (goodsSpecValueList != null && goodsSpecValueList.size() != 0){
            JSONArray array0s = new JSONArray();
            for ( GoodsSpecValue goodsSpecValue: goodsSpecValueList) {
              JSONObject goodsSpecJson = new JSONObject();
              // A null id leaves "id" out of that entry.
              if (goodsSpecValue.getId() != null){
                goodsSpecJson.put("id", goodsSpecValue.getId());
              }
              goodsSpecJson.put("stock", goodsSpecValue.getStock());
              goodsSpecJson.put("price", goodsSpecValue.getPrice());
              // img is sent only when it is non-empty and does not start with "http". A value like
              // "goods/a.jpg" is included, while one beginning with http is left out.
              if (!TextUtils.isEmpty(goodsSpecValue.getImg()) && !goodsSpecValue.getImg().startsWith("http")){
                goodsSpecJson.put("img", goodsSpecValue.getImg());
              }
              if (!TextUtils.isEmpty(goodsSpecValue.getKey_name())){
                goodsSpecJson.put("key_name", goodsSpecValue.getKey_name());
              }

              array0s.put(goodsSpecJson);
            }
            jsonObject.put("goods_sku", array0s);
          }
          /*上传服务端*/
          requestModel.upLoadGoodsInfo(jsonObject, new HttpRequestCallBack() {
            @Override public void onError(StatusValues status) {
              addGoodsView.upLoadInfoFail(status);
            }

            @Override public void onSuccess(JSONObject response) {
             try {
               // A response without a "goods" object throws here. The exception is only printed,
               // so the view gets neither success nor fail.
               JSONObject json=response.getJSONObject("goods");
               Gson gson=new Gson();
               GoodsValues values=gson.fromJson(json.toString(), GoodsValues.class);
               addGoodsView.upLoadInfoSuccess(values);
             }catch (Exception e){
               e.printStackTrace();
             }
            }
          });
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void upLoadInfo(String gid, String title, String desc, String tid, String price,
      String stock, String did, ArrayList<ImageItemT> oldlist, String subType, List<GoodsSpecValue> goodsSpecValueList, int miniBuyNumber,
      List<FileUri> detailImages) {
    // This overload sends no files, so everything is built from oldlist in one request.
    try {
      JSONArray jsonArray=new JSONArray();
      /*组合url和其他信息*/
      String main="";
      // With a null or empty oldlist, main_pic is sent as an empty string and detail_pics as an
      // empty array.
      if (oldlist!=null&&oldlist.size()>0){
        main=oldlist.get(0).path;
      }
      if (oldlist!=null&&oldlist.size()>0){
        for (ImageItemT m:oldlist){
          jsonArray.put(m.path);
        }
      }

      JSONObject jsonObject=new JSONObject();
      // As in the upload path, an empty gid leaves the key out.
      if (!TextUtils.isEmpty(gid))
        jsonObject.put("gid", gid);
      jsonObject.put("title", title);
      jsonObject.put("main_pic", main);
      jsonObject.put("detail_pics", jsonArray);
      jsonObject.put("desc", desc);
      jsonObject.put("tid", tid);
      jsonObject.put("price", price);
      jsonObject.put("stock", stock);
      jsonObject.put("sdt_id", did);
      // Zero again means "min_buy_num" is not sent.
      if (miniBuyNumber != 0){
        jsonObject.put("min_buy_num", miniBuyNumber);
      }
      if (!TextUtils.isEmpty(subType)){
        jsonObject.put("sub_type", subType);
      }
      if (goodsSpecValueList != null && goodsSpecValueList.size() != 0){
        JSONArray array = new JSONArray();
        for ( GoodsSpecValue goodsSpecValue: goodsSpecValueList) {
          JSONObject goodsSpecJson = new JSONObject();
          if (goodsSpecValue.getId() != null){
            goodsSpecJson.put("id", goodsSpecValue.getId());
          }
          goodsSpecJson.put("stock", goodsSpecValue.getStock());
          goodsSpecJson.put("price", goodsSpecValue.getPrice());
          // This is the same rule as the upload path: only non-empty img values that do not begin
          // with "http" are sent.
          if (!TextUtils.isEmpty(goodsSpecValue.getImg()) && !goodsSpecValue.getImg().startsWith("http")){
            goodsSpecJson.put("img", goodsSpecValue.getImg());
          }
          if (!TextUtils.isEmpty(goodsSpecValue.getKey_name())){
            goodsSpecJson.put("key_name", goodsSpecValue.getKey_name());
          }

          array.put(goodsSpecJson);
        }
        jsonObject.put("goods_sku", array);
      }

      // The detail image addresses are sent as given; nothing is uploaded for them here.
      if (detailImages != null && detailImages.size() != 0) {
        JSONArray array = new JSONArray();
        for ( FileUri s: detailImages) {
          array.put(s.getUri());
        }
        jsonObject.put("detail_images", array);
      }

      requestModel.upLoadGoodsInfo(jsonObject, new HttpRequestCallBack() {
        @Override public void onError(StatusValues status) {
          addGoodsView.upLoadInfoFail(status);
        }

        @Override public void onSuccess(JSONObject response) {
          try {
            // Success is reported only after "goods" maps to GoodsValues. A parse exception is
            // printed and no view callback follows.
            JSONObject json=response.getJSONObject("goods");
            Gson gson=new Gson();
            GoodsValues values=gson.fromJson(json.toString(), GoodsValues.class);
            addGoodsView.upLoadInfoSuccess(values);
          }catch (Exception e){
            e.printStackTrace();
          }
        }
      });
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}
