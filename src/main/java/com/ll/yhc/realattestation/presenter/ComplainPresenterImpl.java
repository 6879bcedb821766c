/*
 * Loads complaint categories and submits complaints on behalf of a view. getComplainList reads the
 * "complain_type_list" array and hands it to the view as ItemValues. comPlain chains two requests:
 * it uploads the files first, collects the uri of each uploaded image, then posts the complaint
 * JSON with those uris. The complaint is therefore sent only after a successful upload. Errors
 * from either request reach the view through getFail.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.values.ItemValues;
import com.ll.yhc.realattestation.view.ComplainView;
import com.ll.yhc.values.StatusValues;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplainPresenterImpl implements ComplainPresenter {

    private ComplainView complainView;
    private AttRequestModelImpl requestModel;

    public ComplainPresenterImpl(ComplainView complainView) {
        this.complainView = complainView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getComplainList() {
        requestModel.getComplainList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                complainView.getFail(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The array is parsed and passed on only when this key is present; a response
                    // without it produces no view call.
                    if (jsonObject.has("complain_type_list")) {
                        JSONArray array = jsonObject.getJSONArray("complain_type_list");
                        Gson gson = new Gson();
                        // Gson builds an ArrayList for a List type token, which lets the result be
                        // assigned to an ArrayList variable.
                        ArrayList<ItemValues> itemValues = gson.fromJson(array.toString(), new TypeToken<List<ItemValues>>() {
                        }.getType());
                        complainView.getComplainListSuccess(itemValues);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void comPlain(final String gid, final String title, final String desc, File[] files) {
        // Files go up before anything else, because the complaint body needs the uris that the
        // upload returns.
        requestModel.upLoadCardImg(files, "complain", new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                complainView.getFail(statusValues);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The upload response must hold "cardimg" as an array of objects, each with a
                    // "uri". For example, [{"uri":"a"},{"uri":"b"}] becomes image_list ["a","b"],
                    // in the same order.
                    JSONArray array = jsonObject.getJSONArray("cardimg");
                    JSONArray array1 = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String uri = object.getString("uri");
                        array1.put(uri);
                    }

                    // The complaint body holds gid, title and desc as given, plus the collected
                    // uris under image_list.
                    JSONObject object = new JSONObject();
                    object.put("gid", gid);
                    object.put("title", title);
                    object.put("desc", desc);
                    object.put("image_list", array1);

                    requestModel.comPlain(object, new HttpRequestCallBack() {
                        @Override
                        public void onError(StatusValues statusValues) {
                            complainView.getFail(statusValues);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            complainView.comPlainSuccess();

                        }
                    });

                } catch (Exception e) {
                    // Reached when "cardimg" or a "uri" is missing or malformed; the complaint
                    // request is then not made.
                    e.printStackTrace();
                }
            }
        });
    }
}
