/*
 * Runs identity verification as two chained requests. First the image files are uploaded under the
 * "user_certification" tag. Then the returned addresses and the entered details are sent as one
 * JSON body with upLoadAttInfo. The second request is started only from the first one's success
 * callback. Either request's error reaches upLoadFail, and upLoadSuccess follows only after both
 * succeed.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.AttestationView;
import com.ll.yhc.values.StatusValues;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttestationPresenterImpl implements AttestationPresenter {
    private AttestationView attestationView;
    private AttRequestModelImpl attRequestModel;

    public AttestationPresenterImpl(AttestationView attestationView) {
        this.attestationView = attestationView;
        attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void upLoad(final String name, final String cardnum, final String phone, final String address, final int applyFrom, File[] files) {
        attRequestModel.upLoadCardImg(files, "user_certification", new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                attestationView.upLoadFail(status);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The "cardimg" entries are read by position: index 0 is taken as the front, 1
                    // as the back and 2 as the person image. The files must therefore be given in
                    // that order. Fewer than three entries makes getJSONObject throw.
                    JSONArray array = response.getJSONArray("cardimg");
                    JSONObject object1 = array.getJSONObject(0);
                    String cardFront = object1.getString("uri");
                    JSONObject object2 = array.getJSONObject(1);
                    String cardBack = object2.getString("uri");
                    JSONObject object3 = array.getJSONObject(2);
                    String cardPerson = object3.getString("uri");
                    JSONObject object = new JSONObject();
                    object.put("id_card_name", name);
                    object.put("id_card_no", cardnum);
                    object.put("phone", phone);
                    object.put("address", address);
                    object.put("id_card_font", cardFront);
                    object.put("id_card_back", cardBack);
                    object.put("id_card_person", cardPerson);
                    // applyFrom is sent as a number, while every other value here is a string.
                    object.put("apply_from", applyFrom);
                    attRequestModel.upLoadAttInfo(object, new HttpRequestCallBack() {
                        @Override
                        public void onError(StatusValues status) {
                            attestationView.upLoadFail(status);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            attestationView.upLoadSuccess();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
