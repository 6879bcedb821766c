/*
 * Drives enterprise attestation through the AttRequestModelImpl singleton and reports to
 * AttestationView. Image uploads return URIs in a "cardimg" array, which are handed to the view.
 * The final upLoad call sends those values back in one JSON body with an "aptitude_list" of
 * images. Every network error goes to upLoadFail, and parse errors are only printed.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.realattestation.view.AttestationView;
import com.ll.yhc.values.StatusValues;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiYeAttestationPresenterImpl implements QiYeAttestationPresenter{

    private AttestationView attestationView;
    private AttRequestModelImpl attRequestModel;

    public QiYeAttestationPresenterImpl(AttestationView attestationView){
        this.attestationView = attestationView;
        attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void upLoad(String businessName, String members, String licesNo, String licesImg,
             String idNo, String idCardFront, String idCardBack,
             String idCardPerson, String area, ArrayList<HashMap<String, Object>> gif_images) {
        try {
            JSONObject Qiyeobj = new JSONObject();
            Qiyeobj.put("area", area);
            Qiyeobj.put("shop_name", businessName);
            Qiyeobj.put("business_license_no", licesNo);
            Qiyeobj.put("business_license_pic", licesImg);
            Qiyeobj.put("legal_person_name", members);
            Qiyeobj.put("lp_id_card_no", idNo);
            Qiyeobj.put("lp_id_card_front", idCardFront);
            Qiyeobj.put("lp_id_card_back", idCardBack);
            Qiyeobj.put("lp_id_card_person", idCardPerson);
            JSONArray array_add_goods = new JSONArray();
            // Only the "id" and "url" entries of each map are copied, and other keys are ignored.
            // An empty list sends an empty aptitude_list. A null list throws inside the try, is
            // printed, and no request is sent.
            for (HashMap<String, Object> obj : gif_images) {
                JSONObject obj_add_goods = new JSONObject();
                obj_add_goods.put("id", obj.get("id"));
                obj_add_goods.put("url", obj.get("url"));
                array_add_goods.put(obj_add_goods);
            }
            Qiyeobj.put("aptitude_list", array_add_goods);
            attRequestModel.upLoadQiYeAttInfo(Qiyeobj, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    attestationView.upLoadSuccess();
                }

                @Override
                public void onError(StatusValues values) {
                    attestationView.upLoadFail(values);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void upLoadLices(File[] files) {
        attRequestModel.upLoadCardImg(files,  "user_certification", new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONArray data = response.getJSONArray("cardimg");
                    String url1 = data.getJSONObject(0).getString("uri");
                    ArrayList<String> list = new ArrayList<>();
                    if(data.length()>1){
                        for(int i =1;i<data.length();i++){
                            list.add(data.getJSONObject(i).getString("uri"));
                        }
                    }
                    attestationView.upLoadLicesSuccess(url1,list);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues values) {
                attestationView.upLoadFail(values);
            }
        });
    }

    @Override
    public void upLoadIdCard(File[] files) {
        // Uses the same "user_certification" upload tag as upLoadLices, but expects at least three
        // entries and passes the first three URIs in order. With fewer than three, getJSONObject
        // throws, the error is printed, and the view is not called; extra entries are ignored.
        attRequestModel.upLoadCardImg(files,  "user_certification", new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONArray data = response.getJSONArray("cardimg");
                    String url1 = data.getJSONObject(0).getString("uri");
                    String url2 = data.getJSONObject(1).getString("uri");
                    String url3 = data.getJSONObject(2).getString("uri");
                    attestationView.upLoadIdCardSuccess(url1,url2,url3);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues values) {
                attestationView.upLoadFail(values);
            }
        });
    }

    @Override
    public void getLices() {
        // If the response has no "list" key, no view method is called at all.
        attRequestModel.getLicesList(new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try{
                    if(response.has("list")){
                        JSONArray list = response.getJSONArray("list");
                        Gson gson = new Gson();
                        ArrayList<LicesValues> data = gson.fromJson(list.toString(),
                                new TypeToken<List<LicesValues>>(){}.getType());
                        attestationView.getLicesListSuccess(data);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues values) {
                attestationView.upLoadFail(values);
            }
        });
    }
}
