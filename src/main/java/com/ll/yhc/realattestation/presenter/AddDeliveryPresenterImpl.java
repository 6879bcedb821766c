/*
 * Turns delivery form values into one JSON request body and sends it through AttRequestModelImpl.
 * It also sends deletions by id. Results come back through the model's callback, which calls
 * either the view's success or its fail method.
 */
package com.ll.yhc.realattestation.presenter;

import android.text.TextUtils;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.AddDeliveryView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class AddDeliveryPresenterImpl implements AddDeliveryPresenter {
  private AddDeliveryView addDeliveryView;
  private AttRequestModelImpl requestModel;

  public AddDeliveryPresenterImpl(AddDeliveryView view) {
    this.addDeliveryView = view;
    requestModel=AttRequestModelImpl.getInstance();
  }

  /**
   * All fee and range values arrive as strings and are sent as strings, with no parsing or range
   * checks here.
   */
  @Override public void addDelivery(String did, String name, String jzhStart, String jzhStartFee,
      String jzhExtra, String jzhExtraFee, String jzStart, String jzStartFee, String jzExtra,
      String jzExtraFee, String otherStart, String otherStartFee, String otherExtra,
      String otherExtraFee) {
    try {
      JSONObject object=new JSONObject();
      // An empty or null did leaves the "did" key out of the body.
      if (!TextUtils.isEmpty(did)){
        object.put("did", did);
      }
      // A null argument also ends up without its key, because org.json's put with a null value
      // removes the mapping rather than storing null.
      object.put("name", name);
      object.put("jzh_start", jzhStart);
      object.put("jzh_start_fee", jzhStartFee);
      object.put("jzh_extra", jzhExtra);
      object.put("jzh_extra_fee", jzhExtraFee);
      object.put("jz_start", jzStart);
      object.put("jz_start_fee", jzStartFee);
      object.put("jz_extra", jzExtra);
      object.put("jz_extra_fee", jzExtraFee);
      object.put("other_start", otherStart);
      object.put("other_start_fee", otherStartFee);
      object.put("other_extra", otherExtra);
      object.put("other_extra_fee", otherExtraFee);

      // The request is sent only after every field has been put, so a failure while building the
      // body means nothing is sent.
      requestModel.addDelivery(object, new HttpRequestCallBack() {
        @Override public void onError(StatusValues status) {
          addDeliveryView.addFail(status);
        }

        @Override public void onSuccess(JSONObject response) {
          addDeliveryView.addSuccess();
        }
      });
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override public void delDelivery(String did) {
    // The id is passed on as given, without the empty check that addDelivery applies.
    requestModel.delDelivery(did, new HttpRequestCallBack() {
      @Override public void onError(StatusValues status) {
        addDeliveryView.delDeliveryFail(status);
      }

      @Override public void onSuccess(JSONObject response) {
        addDeliveryView.delDeliverySuccess();
      }
    });
  }
}
