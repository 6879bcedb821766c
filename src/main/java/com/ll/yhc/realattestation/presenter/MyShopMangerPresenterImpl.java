/*
 * Applies shop management changes and reports them to a MyShopMangerView. Logo and background
 * changes take two requests in sequence. The local file is first uploaded with upLoadCardImg, and
 * the uri the server returns is then sent in a second request that sets the field. The address
 * change is a single request, and all three report success through upLoadLogoSuccess and any
 * request failure through upLoadFail.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.MyShopMangerView;
import com.ll.yhc.values.StatusValues;

import java.io.File;

import org.json.JSONObject;

public class MyShopMangerPresenterImpl implements MyShopMangerPresenter {
    private MyShopMangerView shopMangerView;
    private AttRequestModelImpl requestModel;

    public MyShopMangerPresenterImpl(MyShopMangerView shopMangerView) {
        this.shopMangerView = shopMangerView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void changeShopLogo(String path) {
        // A one-element array holds the image at the given path; the background change below uses
        // the same upload call.
        File files[] = {
                new File(path),
        };
        requestModel.upLoadCardImg(files, "goods", new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                shopMangerView.upLoadFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Takes the uri of the first "cardimg" entry; an empty or missing array throws
                    // here, the catch only prints it, and the second request is never sent.
                    String uri = result.getJSONArray("cardimg").getJSONObject(0).getString("uri");
                    JSONObject jsonObject = new JSONObject();
                    // The second request sends the uploaded uri, e.g. {"logo": uri}, so it can
                    // only run after the upload has succeeded.
                    jsonObject.put("logo", uri);
                    requestModel.upLoadShopLogo(jsonObject, new HttpRequestCallBack() {
                        @Override
                        public void onError(StatusValues values) {
                            shopMangerView.upLoadFail(values);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            shopMangerView.upLoadLogoSuccess();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void changeShopBg(String path) {
        File files[] = {
                new File(path),
        };
        requestModel.upLoadCardImg(files, "goods", new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                shopMangerView.upLoadFail(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    String uri = result.getJSONArray("cardimg").getJSONObject(0).getString("uri");
                    JSONObject jsonObject = new JSONObject();
                    // Same flow as the logo, but the uri goes under "header_background_image" and
                    // is sent with upLoadShopBg.
                    jsonObject.put("header_background_image", uri);
                    requestModel.upLoadShopBg(jsonObject, new HttpRequestCallBack() {
                        @Override
                        public void onError(StatusValues values) {
                            shopMangerView.upLoadFail(values);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            // Background success uses the same view callback as the logo.
                            shopMangerView.upLoadLogoSuccess();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void changeShopAddress(final String address) {
        // JSONObject.put can throw a checked JSONException, hence the try; if it throws, no
        // request is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("area", address);
            requestModel.editShopAddress(jsonObject, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues values) {
                    shopMangerView.upLoadFail(values);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    shopMangerView.upLoadLogoSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
