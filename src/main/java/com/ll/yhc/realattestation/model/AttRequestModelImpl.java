/*
 * Wraps the app's server calls for identity and company attestation, shop and goods management,
 * orders, delivery addresses, messages and commissions behind one lazily created shared instance.
 * Each endpoint method builds a URL with util.sortData from a BaseApi endpoint, the token from
 * util.getToken() and an optional list of "key=value" strings, then hands it to getRequest or
 * postRequest. Those two send the call through OkHttpUtils and turn the outcome into one
 * HttpRequestCallBack call: the parsed JSONObject to onSuccess when its "error" field is missing
 * or empty, otherwise a StatusValues to onError. upLoadCardImg instead hands files to
 * FilesUploadLogic and reports the resulting uris and urls as a JSON array.
 */
package com.ll.yhc.realattestation.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.FilesUploadLogic;
import com.ll.yhc.utils.JsonGenericsSerializator;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.StatusValues;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state; every method works only from its arguments and the token read at
 * call time, so one instance can serve all screens.
 */
public class AttRequestModelImpl implements AttRequestModel {
    /**
     * The shared instance returned by getInstance; it stays null until the first getInstance call.
     */
    private static AttRequestModelImpl mInstance;
    
    /**
     * The first null check skips the lock once the instance exists; the second check, inside the
     * lock on the class, stops a thread that was waiting on the lock from creating another
     * instance after a different thread already made one.
     */
    public static AttRequestModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (AttRequestModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new AttRequestModelImpl();
                }
            }
        }
        return mInstance;
    }
    
    // get请求
    @Override
    public void getRequest(String path, final HttpRequestCallBack callBack) {
        // The path is used unchanged as the URL, so callers must pass a fully built address.
        // GenericsCallback with JsonGenericsSerializator delivers the body as a String, which the
        // callbacks below parse themselves.
        OkHttpUtils.get()
                .url(path)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Every transport-level failure is reported the same way: the exception is
                        // dropped and the caller only sees the fixed code "NET_ERROR" with a fixed
                        // message.
                        StatusValues datas = new StatusValues();
                        datas.setError("NET_ERROR");
                        datas.setError_message("网络连接异常");
                        callBack.onError(datas);
                    }
                    
                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // The body must be a JSON object. An array, plain text or an empty
                            // body throws JSONException and ends in the "DATA_ERROR" branch below.
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string for a missing key, so both
                            // {"data":1} and {"error":"","data":1} count as success. Only a
                            // non-empty value such as {"error":"X"} goes to the error branch.
                            if (TextUtils.isEmpty(object.optString("error"))) {
                                // The caller receives the whole response object and not an
                                // extracted data field, so each caller picks out its own keys.
                                callBack.onSuccess(object);
                            } else {
                                // Gson maps the whole response onto StatusValues by field name, so
                                // the server's own error fields reach onError instead of a local
                                // code.
                                StatusValues datas = new Gson()
                                        .fromJson(object.toString(), StatusValues.class);
                                callBack.onError(datas);
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed is reported as "DATA_ERROR", which lets
                            // callers tell a bad response apart from a network failure
                            // ("NET_ERROR").
                            e.printStackTrace();
                            StatusValues datas = new StatusValues();
                            datas.setError("DATA_ERROR");
                            datas.setError_message("解析异常");
                            callBack.onError(datas);
                        }
                    }
                });
    }
    
    // post请求
    @Override
    public void postRequest(String path, String content, final HttpRequestCallBack callBack) {
        // Same outcome handling as getRequest, but content is sent as the request body. Callers in
        // this class pass either JSONObject.toString() or a raw string (refreshGoods).
        OkHttpUtils.postString()
                .url(path)
                .content(content)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        StatusValues datas = new StatusValues();
                        datas.setError("NET_ERROR");
                        datas.setError_message("网络连接异常");
                        callBack.onError(datas);
                    }
                    
                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Same success rule as in getRequest: a missing or empty "error" field
                            // means success, anything else means onError.
                            if (TextUtils.isEmpty(object.optString("error"))) {
                                callBack.onSuccess(object);
                            } else {
                                StatusValues datas = new Gson()
                                        .fromJson(object.toString(), StatusValues.class);
                                callBack.onError(datas);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            StatusValues datas = new StatusValues();
                            datas.setError("DATA_ERROR");
                            datas.setError_message("解析异常");
                            callBack.onError(datas);
                        }
                    }
                });
    }
    
    // 上传图片的
    /**
     * 上传认证图片
     *
     * @param files
     * @param path
     * @param callBack
     */
    public void upLoadCardImg(File[] files, String path, final HttpRequestCallBack callBack) {
        // The upload itself is done by FilesUploadLogic, which answers through exactly one of the
        // two callback methods below.
        FilesUploadLogic.getInstance().upLoadFilesRecursive(files, path, new FilesUploadLogic.UploadMultiFilesCallback() {
            @Override
            public void uploadFailed(String result) {
                StatusValues datas = new StatusValues();
                datas.setError("UPLOAD_FILE_FAIL");
                // The text FilesUploadLogic reports is appended to the fixed prefix, so callers
                // get the cause inside error_message under the code "UPLOAD_FILE_FAIL".
                datas.setError_message("上传图片失败:" + result);
                callBack.onError(datas);
            }
            
            @Override
            public void uploadSuccess(List<FileUri> fileUriList) {
                // Produces {"cardimg":[{"uri":...,"url":...}, ...]} with one entry per FileUri in
                // list order. For example, two uploaded files give an array of two objects, and an
                // empty list gives "cardimg":[].
                JSONObject object = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    for (FileUri fileuri : fileUriList) {
                        JSONObject json_item = new JSONObject();
                        json_item.put("uri", fileuri.getUri());
                        json_item.put("url", fileuri.getUrl());
                        array.put(json_item);
                    }
                    object.put("cardimg", array);
                    callBack.onSuccess(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    
    //个人认证
    
    /**
     * 上传个人认证信息
     *
     * @param object
     * @param callBack
     */
    public void upLoadAttInfo(JSONObject object, final HttpRequestCallBack callBack) {
        // A null parameter list means the URL carries only the endpoint and token. The attestation
        // data itself travels as the JSON body.
        String path = util.sortData(BaseApi.CARD_ATTESTATION, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    /**
     * 上传企业认证信息
     *
     * @param object
     * @param callBack
     */
    public void upLoadQiYeAttInfo(JSONObject object, final HttpRequestCallBack callBack) {
        // Same shape as upLoadAttInfo but posts to the company attestation endpoint.
        String path = util.sortData(BaseApi.QIYE_ATTESTATION, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    /**
     * 获取认证信息
     */
    
    public void persionAttInfo(String type, final HttpRequestCallBack callBack) {
        // type is added only when non-empty. A null or "" type sends an empty list, so the server
        // sees only the token.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(type)) {
            list.add("type=" + type);
        }
        String path = util.sortData(BaseApi.PERSION_ATTESTATION, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    
    //实名认证
    
    /**
     * 获取认证状态
     *
     * @param callBack
     */
    public void getAttStatus(final HttpRequestCallBack callBack) {
        // No parameters besides the token; the status comes back in the raw response object.
        String path = util.sortData(BaseApi.CARD_ATTESTATION_STATUS, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    /**
     * 获取营业执照列表
     *
     * @param callBack
     */
    public void getLicesList(final HttpRequestCallBack callBack) {
        // Parameterless GET for the licence list; the list is read from the response object by the
        // caller.
        String path = util.sortData(BaseApi.LICES_LIST, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    /**
     * 上传营业执照
     *
     * @param object
     * @param callBack
     */
    public void upLoadLices(JSONObject object, final HttpRequestCallBack callBack) {
        // The licence data is the JSON body; nothing is added to the URL besides the token.
        String path = util.sortData(BaseApi.ADD_LICES, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    /**
     * 上传认证信息
     *
     * @param object
     * @param callBack
     */
    public void upLoadPersionBusLices(JSONObject object, final HttpRequestCallBack callBack) {
        // Posts to a separate personal licence endpoint, unlike upLoadLices.
        String path = util.sortData(BaseApi.ADD_PERSION_LICES, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    /**
     * 获取认证信息
     *
     * @param callBack
     */
    public void getAttInfo(final HttpRequestCallBack callBack) {
        // GET with only the token; the whole response object reaches onSuccess.
        String path = util.sortData(BaseApi.CARD_ATTESTATION_INFO, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    
    /**
     * 获取分销列表
     *
     * @param day
     * @param callBack
     */
    public void getProfitList(String day, final HttpRequestCallBack callBack) {
        // day filters the list only when non-empty; otherwise the request carries no day
        // parameter.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(day)) {
            list.add("day=" + day);
        }
        String path = util.sortData(BaseApi.PROFIT_COMMISSION_LIST, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    /**
     * Parameters are added in the order sid, day, type, page. sid and page are always sent, and a
     * null sid becomes the text "sid=null" through string concatenation. For example, sid "5", day
     * "", type "1", page 2 give ["sid=5","type=1","page=2"].
     */
    public void getProfitDetails(String sid, String day, String type, int page, final HttpRequestCallBack callBack) {
        List<String> list = new ArrayList<>();
        list.add("sid=" + sid);
        if (!TextUtils.isEmpty(day)) {
            list.add("day=" + day);
        }
        if (!TextUtils.isEmpty(type)) {
            list.add("type=" + type);
        }
        list.add("page=" + page);
        String path = util.sortData(BaseApi.PROFIT_DETAILS, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    // 获取商铺金额列表
    public void getRevenueList(String day, String type, int page, final HttpRequestCallBack callBack) {
        // day and type are optional and skipped when empty, but page is always appended, so paging
        // works even without filters.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(day)) {
            list.add("day=" + day);
        }
        if (!TextUtils.isEmpty(type)) {
            list.add("type=" + type);
        }
        list.add("page=" + page);
        final String path = util.sortData(BaseApi.SHOP_ACCOUNT_DETAIL, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    //获取店铺信息
    public void getMyShopInfo(final HttpRequestCallBack callBack) {
        // GET with only the token.
        String path = util.sortData(BaseApi.MY_SHOP, util.getToken(), null);
        getRequest(path, callBack);
    }

    public void checkHaveMessage(HttpRequestCallBack httpRequestCallBack) {
        // Only the token is sent; whether messages exist is read from the returned object by the
        // caller.
        String path = util.sortData(BaseApi.SHOP_CHECK_HAVAE_MESSAGE, util.getToken(), null);
        getRequest(path, httpRequestCallBack);
    }

    /**
     * 获取商品分类
     *
     * @param callBack
     */
    public void getShopSort(final HttpRequestCallBack callBack) {
        // Unlike the other calls here, the endpoint is prefixed with BaseApi.BaseIp before it is
        // passed to sortData.
        String path = util.sortData(BaseApi.BaseIp + BaseApi.MY_SHOP_SORT, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    /**
     * 增加收货地址
     *
     * @param object
     * @param callBack
     */
    public void addDelivery(JSONObject object, final HttpRequestCallBack callBack) {
        // The address fields travel as the JSON body; the URL carries only the token.
        String path = util.sortData(BaseApi.ADD_DELIVERY, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    /**
     * 获取收货地址列表
     *
     * @param callBack
     */
    public void getMyDeliveryList(final HttpRequestCallBack callBack) {
        // GET with only the token; the address list arrives inside the response object.
        String path = util.sortData(BaseApi.MY_DELIVERY_LIST, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    /**
     * 设置默认收货地址
     *
     * @param did
     * @param callBack
     */
    public void setDeliveryDefault(String did, final HttpRequestCallBack callBack) {
        List<String> list = new ArrayList<>();
        // did is always sent, even when null or empty, so callers must pass the address id they
        // mean.
        list.add("did=" + did);
        String path = util.sortData(BaseApi.SET_DELIVERY_DEFAULT, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    /**
     * 删除收货地址
     *
     * @param did
     * @param callBack
     */
    public void delDelivery(String did, final HttpRequestCallBack callBack) {
        List<String> list = new ArrayList<>();
        // Same single did parameter as setDeliveryDefault, sent to the delete endpoint over GET.
        list.add("did=" + did);
        String path = util.sortData(BaseApi.DELETE_DELIVERY, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    /**
     * 上传商品
     *
     * @param object
     * @param callBack
     */
    public void upLoadGoodsInfo(JSONObject object, final HttpRequestCallBack callBack) {
        // The goods data travels as the JSON body.
        String path = util.sortData(BaseApi.UPLOAD_GOODS, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    /**
     * 获取商品列表
     *
     * @param status
     * @param sort
     * @param order
     * @param page
     * @param callBack
     */
    public void getGoodsList(String status, String sort, String order, int page, final HttpRequestCallBack callBack) {
        // All four parameters are sent unconditionally in this order; a null string becomes, for
        // example, "status=null".
        List<String> list = new ArrayList<>();
        list.add("status=" + status);
        list.add("sort=" + sort);
        list.add("order=" + order);
        list.add("page=" + page);
        String path = util.sortData(BaseApi.GOODSLIST, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    /**
     * 设置商品状态
     *
     * @param goodsid  商品ID
     * @param status   商品状态
     * @param callBack
     */
    public void setGoodsStatus(String goodsid, String status, final HttpRequestCallBack callBack) {
        // status is added before gid; the goods id is sent under the key "gid".
        List<String> list = new ArrayList<>();
        list.add("status=" + status);
        list.add("gid=" + goodsid);
        String path = util.sortData(BaseApi.SETGOODSSTATUS, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    /**
     * 更换logo
     *
     * @param object
     * @param callBack
     */
    public void upLoadShopLogo(JSONObject object, final HttpRequestCallBack callBack) {
        // The logo data travels as the JSON body.
        String path = util.sortData(BaseApi.SHOP_LOGO, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    // 一键更新商品
    public void refreshGoods(String content, final HttpRequestCallBack callBack) {
        // Takes an already serialized body instead of a JSONObject and posts it unchanged.
        String path = util.sortData(BaseApi.SHOP_GOODS_REFRESH, util.getToken(), null);
        postRequest(path, content, callBack);
    }
    
    public void upLoadShopBg(JSONObject object, final HttpRequestCallBack callBack) {
        // Same pattern as upLoadShopLogo, posting to the shop background endpoint.
        String path = util.sortData(BaseApi.SHOP_BG, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    
    public void editShopName(JSONObject object, final HttpRequestCallBack callBack) {
        // The new name travels inside the JSON body.
        String path = util.sortData(BaseApi.SHOP_EDIT_NAME, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    public void editShopAddress(JSONObject object, final HttpRequestCallBack callBack) {
        // The new address travels inside the JSON body.
        String path = util.sortData(BaseApi.SHOP_EDIT_ADDRESS, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    public void Shop_GetBindCode(String mobile, final HttpRequestCallBack callBack) {
        List<String> list = new ArrayList<>();
        // The mobile number goes in the URL of a GET request.
        list.add("mobile=" + mobile);
        String path = util.sortData(BaseApi.SHOP_GET_BIND_CODE, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    public void Shop_BingNewNolile(String password, String mobile, String code, final HttpRequestCallBack callBack) {
        // Builds the body {"password","mobile","code"} here instead of taking a JSONObject from
        // the caller. The URL and the post are also made inside the try, after the three puts.
        JSONObject object = new JSONObject();
        try {
            object.put("password", password);
            object.put("mobile", mobile);
            object.put("code", code);
            String path = util.sortData(BaseApi.SHOP_BIND_MOBILE, util.getToken(), null);
            postRequest(path, object.toString(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    //订单处理
    public void Shop_GetOrderList(String status, String page, final HttpRequestCallBack callBack) {
        // page is a String here, unlike the int page in the other list calls; both parameters are
        // always sent.
        List<String> list = new ArrayList<>();
        list.add("status=" + status);
        list.add("page=" + page);
        String path = util.sortData(BaseApi.SHOP_GET_ORDER_LIST, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    public void shop_Deliver_Send(JSONObject object, final HttpRequestCallBack callBack) {
        // The shipping data travels as the JSON body.
        String path = util.sortData(BaseApi.SHOP_DELIVER_SEND, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    public void shop_Refund(JSONObject object, final HttpRequestCallBack callBack) {
        // The refund data travels as the JSON body.
        String path = util.sortData(BaseApi.SHOP_REFUND, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    //获取公司信息
    public void Shop_GetShop_CompanyDetails(final HttpRequestCallBack callBack) {
        // GET with only the token.
        String path = util.sortData(BaseApi.SHOP_COMPANY_DETAIL, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    public void shop_Receive_Complete(JSONObject object, final HttpRequestCallBack callBack) {
        // The completion data travels as the JSON body.
        String path = util.sortData(BaseApi.SHOP_RECEIVER_COMPLETE, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    public void shop_Merchant_Status(final HttpRequestCallBack callBack) {
        // GET with only the token.
        String path = util.sortData(BaseApi.SHOP_MERCHANT_STATUS, util.getToken(), null);
        getRequest(path, callBack);
    }
    
    public void shop_Pay(String secret_key, String pay_method, final HttpRequestCallBack callBack) {
        // secret_key and pay_method are both always sent, as query parameters of a GET request.
        List<String> list = new ArrayList<>();
        list.add("secret_key=" + secret_key);
        list.add("pay_method=" + pay_method);
        String path = util.sortData(BaseApi.SHOP_PAY, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    public void shop_Refund_Money(JSONObject object, final HttpRequestCallBack callBack) {
        // Posts to the refund money endpoint, separate from shop_Refund.
        String path = util.sortData(BaseApi.SHOP_REFUND_MONEY, util.getToken(), null);
        postRequest(path, object.toString(), callBack);
    }
    
    public void getShopIncom(String day, HttpRequestCallBack callBack) {
        // day is optional, following the same pattern as getShopOrder and getShopVisit, which call
        // the order and visit statistics endpoints.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(day)) {
            list.add("day=" + day);
        }
        String path = util.sortData(BaseApi.SHOP_INCOME, util.getToken(), list);
        getRequest(path, callBack);
    }
    
    public void getShopOrder(String day, HttpRequestCallBack httpRequestCallBack) {
        // A null or empty day sends only the token.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(day)) {
            list.add("day=" + day);
        }
        String path = util.sortData(BaseApi.SHOP_ORDER_STATICS, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void getShopVisit(String day, HttpRequestCallBack httpRequestCallBack) {
        // A null or empty day sends only the token.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(day)) {
            list.add("day=" + day);
        }
        String path = util.sortData(BaseApi.SHOP_VISIT_STATICS, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void getSerachOrder(String search_value, HttpRequestCallBack httpRequestCallBack) {
        // search_value is added only when non-empty, so an empty search asks the endpoint with
        // only the token.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(search_value)) {
            list.add("search_value=" + search_value);
        }
        String path = util.sortData(BaseApi.SHOP_SEARCH_ORDER, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void getComplainList(HttpRequestCallBack httpRequestCallBack) {
        // GET with only the token.
        String path = util.sortData(BaseApi.SHOP_COMPLAIN_LIST, util.getToken(), null);
        getRequest(path, httpRequestCallBack);
    }
    
    public void comPlain(JSONObject object, HttpRequestCallBack httpRequestCallBack) {
        // The complaint content travels as the JSON body.
        String path = util.sortData(BaseApi.SHOP_COMPLAIN, util.getToken(), null);
        postRequest(path, object.toString(), httpRequestCallBack);
    }
    
    public void getExpressList(HttpRequestCallBack httpRequestCallBack) {
        // GET with only the token.
        String path = util.sortData(BaseApi.SHOP_EXPRESS_LIST, util.getToken(), null);
        getRequest(path, httpRequestCallBack);
    }
    
    public void updateOrderPrice(JSONObject object, HttpRequestCallBack httpRequestCallBack) {
        // The new price data travels as the JSON body.
        String path = util.sortData(BaseApi.UPDATE_ORDER_PRICE, util.getToken(), null);
        postRequest(path, object.toString(), httpRequestCallBack);
    }
    
    public void getSystemMessage(int page, HttpRequestCallBack httpRequestCallBack) {
        // Only page is sent, always, for both system and order message lists.
        List<String> list = new ArrayList<>();
        list.add("page=" + page);
        String path = util.sortData(BaseApi.SHOP_SYSTEM_MESSAGE, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void getOrderMessage(int page, HttpRequestCallBack httpRequestCallBack) {
        // page is always sent, as in getSystemMessage.
        List<String> list = new ArrayList<>();
        list.add("page=" + page);
        String path = util.sortData(BaseApi.SHOP_ORDER_MESSAGE, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void setMessageRead(int id, HttpRequestCallBack httpRequestCallBack) {
        // The int id becomes text by concatenation, for example 12 gives "id=12".
        List<String> list = new ArrayList<>();
        list.add("id=" + id);
        String path = util.sortData(BaseApi.SHOP_SET_MESSAGE_READ, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void replyComment(String cid, String content, HttpRequestCallBack httpRequestCallBack) {
        // cid is sent under the key "id", and the reply text goes in the URL of a GET request
        // instead of a body.
        List<String> list = new ArrayList<>();
        list.add("id=" + cid);
        list.add("content=" + content);
        String path = util.sortData(BaseApi.SHOP_REPLY_COMMENT, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void complainComment(String cid, String reason, HttpRequestCallBack httpRequestCallBack) {
        // Same shape as replyComment, with the text under the key "reason".
        List<String> list = new ArrayList<>();
        list.add("id=" + cid);
        list.add("reason=" + reason);
        String path = util.sortData(BaseApi.SHOP_COMPLAIN_COMMENT, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void goodsBatchManger(JSONObject object, HttpRequestCallBack httpRequestCallBack) {
        // The batch update travels as the JSON body.
        String path = util.sortData(BaseApi.SHOP_GOODS_BATCH_UPDATE, util.getToken(), null);
        postRequest(path, object.toString(), httpRequestCallBack);
    }
    
    public void commissionGoodsList(int page, HttpRequestCallBack httpRequestCallBack) {
        // Only page is sent, always.
        List<String> list = new ArrayList<>();
        list.add("page=" + page);
        String path = util.sortData(BaseApi.COMMISSION_GOODS_LIST, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
    
    public void setSignCommission(JSONObject object, HttpRequestCallBack httpRequestCallBack) {
        // Single-item commission settings travel as the JSON body.
        String path = util.sortData(BaseApi.SIGN_COMMISSION, util.getToken(), null);
        postRequest(path, object.toString(), httpRequestCallBack);
    }
    
    public void setBatchCommission(JSONObject object, HttpRequestCallBack httpRequestCallBack) {
        // Same body style as setSignCommission, posted to the batch endpoint.
        String path = util.sortData(BaseApi.BATCH_COMMISSION, util.getToken(), null);
        postRequest(path, object.toString(), httpRequestCallBack);
    }
    
    public void getShopOrderDetail(String orderNo, HttpRequestCallBack httpRequestCallBack) {
        // orderNo is sent under the key "order_no", always, even when null.
        List<String> list = new ArrayList<>();
        list.add("order_no=" + orderNo);
        String path = util.sortData(BaseApi.SHOP_ORDER_DETAIL_BY_ORDER_NO, util.getToken(), list);
        getRequest(path, httpRequestCallBack);
    }
}
