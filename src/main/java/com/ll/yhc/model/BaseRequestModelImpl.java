/*
 * Builds and sends HTTP calls to the app's backend through OkHttpUtils, then hands each parsed
 * reply to a HttpRequestCallBack. Most endpoint methods just fill a parameter map or JSON body and
 * pick one of four senders: a GET with or without parameters, a POST of a map serialized by Gson,
 * or a POST of a ready string to a URL given as is. GET parameters and the fixed appid, nonce,
 * timestamp and version entries go through makeUrl, which sorts the keys, joins the values with a
 * secret, signs them with MD5 and appends sign; POST bodies stay out of the signature. A reply
 * with no error field reaches onSuccess as a JSONObject; any other reply becomes a StatusValues,
 * and in two of the senders error_code 11001 also clears the saved login and opens LoginActivity.
 * Callers reach one shared instance through getInstance.
 */
package com.ll.yhc.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ll.yhc.MyApplication;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.utils.FilesUploadLogic;
import com.ll.yhc.utils.JsonGenericsSerializator;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.RandomUtils;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.GoodsJoinItem;
import com.ll.yhc.values.GroupBookingGoods;
import com.ll.yhc.values.RefundAndRejectValues;
import com.ll.yhc.values.StatusValues;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本数据请求实现
 */

public class BaseRequestModelImpl implements BaseRequestModel {
    /**
     * Lazily created shared instance; it is the only field, so every caller shares one sender that
     * keeps no per-request state.
     */
    private static BaseRequestModelImpl mInstance = null;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the second test under the class lock stops two threads that both saw null from each building
     * an instance.
     */
    public static BaseRequestModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (BaseRequestModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new BaseRequestModelImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private BaseRequestModelImpl() {

    }

    /***
     * 添加自定义header的方法
     *
     * @param url
     * @param callBack
     */
    @Override
    public void getRequest(String url, final HttpRequestCallBack callBack) {
        // Passing null makes makeUrl start a fresh map holding only appid, nonce, timestamp and
        // version, so the signed query is the whole request and the saved token travels as a
        // header.
        String tempUrl = makeUrl(url, null);
        OkHttpUtils.get()
                .addHeader("token", util.getToken())
                .url(tempUrl)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    // Any failure OkHttpUtils reports here becomes a NET_ERROR StatusValues with
                    // its text in error_message; this overload calls callBack without a null
                    // check, so callBack must be non-null.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StatusValues result = new StatusValues();
                        result.setError("NET_ERROR");
                        result.setError_message("网络连接异常");
                        callBack.onError(result);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // optString gives an empty string when error is missing, so a reply
                            // counts as success when it has no error field or an empty one:
                            // {"data":[]} reaches onSuccess, while
                            // {"error":"X","error_message":"m"} is mapped onto StatusValues by
                            // Gson and sent to onError.
                            JSONObject json = new JSONObject(response);
                            String error = json.optString("error");
                            if (TextUtils.isEmpty(error)) {
                                callBack.onSuccess(json);
                            } else {
                                Gson gson = new Gson();
                                StatusValues result = gson.fromJson(json.toString(), StatusValues.class);
                                callBack.onError(result);
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object lands here and is reported as
                            // DATA_ERROR instead of reaching onSuccess.
                            e.printStackTrace();
                            StatusValues result = new StatusValues();
                            result.setError("DATA_ERROR");
                            result.setError_message("解析异常");
                            callBack.onError(result);
                        }
                    }
                });
    }

    @Override
    public void postRequest(String url, String postString, final HttpRequestCallBack callBack) {
        // The url is used exactly as given: this sender adds no base address, no signature and no
        // token header, so callers that need them build the URL first, as the util.sortData
        // callers below do, and the string is sent as the body unchanged.
        OkHttpUtils
                .postString()
                .url(url)
                .content(postString)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StatusValues result = new StatusValues();
                        result.setError("NET_ERROR");
                        result.setError_message("网络连接异常");
                        callBack.onError(result);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String error = json.optString("error");
                            if (TextUtils.isEmpty(error)) {
                                callBack.onSuccess(json);
                            } else {
                                Gson gson = new Gson();
                                StatusValues result = gson.fromJson(json.toString(), StatusValues.class);
                                // onError is delivered before the session is cleared, so the
                                // caller's handler runs while the old account data is still
                                // stored.
                                callBack.onError(result);
                                //当账户在其它地方登录的时候清除账户信息
                                int errorCode = json.optInt("error_code", 0);
                                if (errorCode == 11001) {
                                    logout();
                                    // The toast uses the first entry of MyApplication's list cast
                                    // to Context, so that list must be non-empty and its first
                                    // entry must be a Context when this branch runs.
                                    Context context = (Context) MyApplication.getInstance().getList().get(0);
                                    ToastUtils.toastError(context, "该账号已在其他手机登录");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            StatusValues result = new StatusValues();
                            result.setError("DATA_ERROR");
                            result.setError_message("解析异常");
                            callBack.onError(result);
                        }
                    }
                });
    }

    /***
     * 添加自定义header的方法
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void getRequest(String url, final Map<String, Object> params, final HttpRequestCallBack callBack) {
        // Unlike the parameterless overload, the caller's own map goes to makeUrl and gains appid,
        // nonce, timestamp and version entries; it must be mutable and every value non-null, since
        // makeUrl calls toString on each. A null map gives the same URL as the parameterless
        // overload.
        String tempUrl = makeUrl(url, params);
        OkHttpUtils.get()
                .addHeader("token", util.getToken())
                .url(tempUrl)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null callBack makes the request fire-and-forget: both the failure and
                        // any reply are dropped.
                        if (callBack == null)
                            return;
                        StatusValues result = new StatusValues();
                        result.setError("NET_ERROR");
                        // This sender and the map POST fill message rather than error_message, so
                        // which field carries the text depends on the sender used.
                        result.setMessage("服务器异常");
                        callBack.onError(result);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The null check sits inside try so that no parsing is done for a
                            // fire-and-forget call.
                            if (callBack == null)
                                return;
                            JSONObject json = new JSONObject(response);
                            String error = json.optString("error");
                            if (TextUtils.isEmpty(error)) {
                                callBack.onSuccess(json);
                            } else {
                                Gson gson = new Gson();
                                StatusValues result = gson.fromJson(json.toString(), StatusValues.class);
                                callBack.onError(result);
                                //当账户在其它地方登录的时候清除账户信息
                                int errorCode = json.optInt("error_code", 0);
                                // Same forced-logout check as the string POST sender; the caller's
                                // onError has already run.
                                if (errorCode == 11001) {
                                    logout();
                                    Context context = (Context) MyApplication.getInstance().getList().get(0);
                                    ToastUtils.toastError(context, "该账号已在其他手机登录");
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures are tagged JSON_ERROR here, while the first two
                            // senders use DATA_ERROR.
                            StatusValues result = new StatusValues();
                            result.setError("JSON_ERROR");
                            result.setMessage("解析异常");
                            callBack.onError(result);
                        }
                    }
                });
    }

    /**
     * 当账号在其它手机登录的时候 清除账户信息
     */
    private void logout() {
        // Resets each cached account field to its logged-out value: empty strings, 0 for the
        // numeric flags and the level, "0" for gender, false for the login flag and -1 for the two
        // time marks. All of this happens before the screens are closed and the login screen is
        // started.
        util.setToken("");
        util.setId(0);
        util.setInvite_code("");
        util.setMobile("");
        util.setNickName("");
        util.setLoginType("");
        util.setGender("0");
        util.setHave_password(0);
        util.setHave_payment_password(0);
        util.setAvatar("");
        util.setYun_yue_no("");
        util.setUserLevel(0);
        util.setIsLogin(false);
        util.setAfterCurentsTimes(-1L);
        util.setAfterLogInTime(-1L);


        // close() runs on the application object first; the intent's starting context is then read
        // from the first entry of MyApplication's list.
        MyApplication.getInstance().close();
        Intent intent = new Intent();
        intent.setClass((Context) MyApplication.getInstance().getList().get(0), LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity,
        // and LoginActivity receives isNew=true as an extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isNew", true);
        MyApplication.getInstance().startActivity(intent);
    }

    /***
     * 添加自定义header的方法
     *
     * @param url
     * @param map
     * @param callBack
     */
    @Override
    public void postRequest(String url, Map<String, Object> map, final HttpRequestCallBack callBack) {
        // The body defaults to an empty JSON object when map is null; otherwise Gson serializes
        // the map, writing arrays and lists as JSON arrays and other objects by their fields.
        String postArr = "{}";
        if (map != null) {
            Gson g = new Gson();
            postArr = g.toJson(map).toString();
        }
        // Only the four fixed parameters are signed into the URL; the body map is not passed to
        // makeUrl, so it is neither signed nor modified.
        String tempUrl = makeUrl(url, null);
        OkHttpUtils.postString()
                .url(tempUrl)
                .content(postArr)
                .addHeader("token", util.getToken())
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callBack == null)
                            return;
                        StatusValues result = new StatusValues();
                        result.setError("NET_ERROR");
                        result.setMessage("服务器开小差了...");
                        callBack.onError(result);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (callBack == null)
                                return;
                            JSONObject json = new JSONObject(response);
                            String error = json.optString("error");
                            // This sender never reads error_code, so a reply carrying 11001
                            // reaches only callBack.onError and the saved login is kept.
                            if (TextUtils.isEmpty(error)) {
                                callBack.onSuccess(json);
                            } else {
                                Gson gson = new Gson();
                                StatusValues result = gson.fromJson(json.toString(), StatusValues.class);
                                callBack.onError(result);
                            }
                        } catch (JSONException e) {
                            StatusValues result = new StatusValues();
                            result.setError("JSON_ERROR");
                            result.setMessage("解析异常");
                            callBack.onError(result);
                        }
                    }
                });
    }

    /**
     * 拼截URL
     *
     * @param partOfUrl
     * @param map
     * @return
     */
    private String makeUrl(String partOfUrl, Map<String, Object> map) {
        // The map passed in is modified: the four fixed entries are added to it, overwriting any
        // GET parameter with the same key, so callers see them in their map after the call.
        Map<String, Object> postMap = map;
        if (postMap == null) {
            postMap = new HashMap<>();
        }
        postMap.put("appid", "android");
        // nonce is a new 5-character mixed string from RandomUtils on each call and timestamp is
        // Unix time in seconds, so identical parameters still produce a different query and
        // signature from call to call.
        postMap.put("nonce", RandomUtils.generateMixString(5).trim());
        postMap.put("timestamp", System.currentTimeMillis() / 1000);
        postMap.put("version", "3.0.0");
        // Keys are sorted by String's natural order, by character code, so uppercase sorts before
        // lowercase; the query and signature therefore do not depend on map type, and HashMap and
        // LinkedHashMap callers get the same URL for the same entries.
        String[] keySet = postMap.keySet().toArray(new String[postMap.size()]);
        Arrays.sort(keySet);

        // 按键名排序后拼接所有参数值，再加上密钥做MD5签名
        String md5 = "";
        // Only values are joined, with no keys or separators, and before URL encoding. For {id=5}
        // the sorted keys appid, id, nonce, timestamp, version give android + 5 + nonce +
        // timestamp + 3.0.0; the secret is appended and the whole string is MD5 hashed. A null
        // value makes toString throw NullPointerException.
        int length = keySet.length;
        for (int i = 0; i < length; i++) {
            md5 = md5 + postMap.get(keySet[i]).toString();
        }
        String finalSign = MD5Utils.encode(md5 + "YOUR_APP_SECRET");

        // Values are signed raw but sent URL-encoded as UTF-8, so a value with a space is signed
        // with the space and sent with +. Every Java platform supports UTF-8, so the empty catch
        // is not reached.
        String url = BaseApi.BaseIp + partOfUrl + "?";
        for (String key : keySet) {
            try {
                url = url + key + "=" + URLEncoder.encode(postMap.get(key).toString(), "UTF-8") + "&";
            } catch (UnsupportedEncodingException e) {
            }
        }
        // The loop leaves a trailing &, so sign comes last, as in BaseIp + path +
        // ?appid=android&id=5&nonce=..&timestamp=..&version=3.0.0&sign=<md5>.
        return url + "sign=" + finalSign;
    }

    /**
     * Same sort, join and MD5 scheme as makeUrl, but with its own appid, version 1.0.0, its own
     * secret and BaseApi.BusinessIp as the base; it likewise adds its four entries to the map it
     * receives.
     */
    private String makeBusinessUrl(String partOfUrl, Map<String, Object> map) {
        Map<String, Object> postMap = map;
        if (postMap == null) {
            postMap = new HashMap<>();
        }
        postMap.put("appid", "ymall_client");
        postMap.put("nonce", RandomUtils.generateMixString(5).trim());
        postMap.put("timestamp", System.currentTimeMillis() / 1000);
        postMap.put("version", "1.0.0");
        String[] keySet = postMap.keySet().toArray(new String[postMap.size()]);
        Arrays.sort(keySet);

        String md5 = "";
        int length = keySet.length;
        for (int i = 0; i < length; i++) {
            md5 = md5 + postMap.get(keySet[i]).toString();
        }
        String finalSign = MD5Utils.encode(md5 + "YOUR_BUSINESS_SECRET");

        String url = BaseApi.BusinessIp + partOfUrl + "?";
        for (String key : keySet) {
            try {
                url = url + key + "=" + URLEncoder.encode(postMap.get(key).toString(), "UTF-8") + "&";
            } catch (UnsupportedEncodingException e) {
            }
        }
        return url + "sign=" + finalSign;
    }

    /**
     * 获取注册短信码
     *
     * @param phone
     * @param Back
     */
    public void get_Register_Sms_Code(String phone, HttpRequestCallBack Back) {
        // Sent as a POST, so mobile travels in the JSON body while only the fixed parameters are
        // signed in the URL.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        postRequest(BaseApi.URL_GET_SMS_CODE, map, Back);
    }

    /**
     * 注册
     *
     * @param map
     * @param Back
     */
    public void post_Register(Map<String, Object> map, HttpRequestCallBack Back) {
        // The caller's map becomes the JSON body unchanged; a null map posts {}.
        postRequest(BaseApi.URL_REGIST, map, Back);
    }

    /**
     * 微信注册
     *
     * @param map
     * @param Back
     */
    public void wechatRegister(Map<String, Object> map, HttpRequestCallBack Back) {
        // A literal path instead of a BaseApi constant; the map POST sender still prefixes
        // BaseApi.BaseIp through makeUrl.
        postRequest("/api/user/wx-register", map, Back);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     *                 登录密码
     * @param jpushId
     *                 用户的极光推送ID
     * @param Back
     */
    public void post_Login(String phone, String password, String jpushId, HttpRequestCallBack Back) {
        // All three values go in the JSON body rather than the signed query, because this uses the
        // map POST sender.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("jpush_id", jpushId);
        postRequest(BaseApi.URL_LOGIN, map, Back);
    }

    /**
     * 发送找回密码的短信
     *
     * @param phone
     * @param Back
     */
    public void get_Forget_Sms_Code(String phone, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // Unlike get_Register_Sms_Code this is a GET, so mobile is part of the signed query
        // string.
        getRequest(BaseApi.URL_GET_FORGET_SMS_CODE, map, Back);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     * @param rePsw
     * @param code
     * @param Back
     */
    public void post_Reset_Psw(String phone, String password, String rePsw, String code, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("re_password", rePsw);
        map.put("code", code);
        postRequest(BaseApi.URL_RESET_PSW, map, Back);
    }

    /**
     * 获取个人中心详情
     *
     * @param Back
     */
    public void getMineDetails(HttpRequestCallBack Back) {
        // An empty map still yields a signed query of the four fixed parameters; the methods
        // further down that pass null get the same URL.
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_USER_DETAILS, map, Back);
    }

    /**
     * 检查新消息
     *
     * @param callBack
     */
    public void checkNewMessage(HttpRequestCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_CHECK_NEW_MESSAGE, map, callBack);
    }

    /**
     * 首页信息
     *
     * @param map
     * @param callBack
     */
    public void get_IndexPage(Map<String, Object> map, HttpRequestCallBack callBack) {
        // The caller's map goes straight to makeUrl and comes back holding appid, nonce, timestamp
        // and version, so it must be mutable; reusing it for another call just overwrites those
        // four entries.
        getRequest(BaseApi.URL_INDEX, map, callBack);
    }

    /**
     * 商品详情
     *
     * @param id
     * @param Back
     */
    public void get_GoodsDetails(String id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getRequest(BaseApi.URL_GOODS_DETAIL, map, Back);
    }

    /**
     * 拼团规则
     *
     * @param Back
     */
    public void get_GroupBuyRule(HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_GROUP_BUY_RULE, map, Back);
    }

    /***
     *获取商品详情（积分）
     * @param id
     * @param Back
     */
    public void get_GoodsDetailsScoreActive(String id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getRequest(BaseApi.URL_SCORE_GOODS_DETAIL, map, Back);
    }

    /***
     *商品详情优惠券列表
     * @param gid
     * @param Back
     */
    public void get_GoodsDetailsCouponList(String gid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        getRequest(BaseApi.URL_GOODS_DETAIL_COUPON_LIST, map, Back);
    }

    /***
     * 购物车页面优惠券列表
     * @param shopid
     * @param gid
     * @param Back
     */
    public void get_ShopCartCouponList(int shopid, List<Integer> gid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopid);
        // The list is copied to an Integer[] so that Gson writes gid as a JSON array in the body,
        // for example [3,7]; gid must be non-null.
        Integer[] strings = new Integer[gid.size()];
        Integer[] integers = gid.toArray(strings);
        map.put("gid", integers);
        postRequest(BaseApi.URL_SHOP_CART_COUPON_LIST, map, Back);
    }

    /**
     * 加入购物车
     *
     * @param goods_id
     *                 商品ID
     * @param sku_key_name
     *                 商品规格
     * @param amount
     *                 更改数量
     * @param Back
     */
    public void get_GD_AddShopCart(String goods_id, String sku_key_name, String amount, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", goods_id);
        map.put("sku_key_name", sku_key_name);
        map.put("amount", amount);
        // This sends amount; get_SetGoodsAmount uses the same URL with set_amount instead.
        getRequest(BaseApi.URL_ADD_TO_SHOP_CART, map, Back);
    }


    /***
     * 查找快递
     * @param map
     * @param Back
     */
    public void post_GoodsExpress(JSONObject map, HttpRequestCallBack Back) {
        Map<String, Object> postMap = new HashMap<>();
        // The JSON text is posted through the string sender, so BaseApi.URL_GOODS_EXPRESS is used
        // unchanged as the URL, with no signature and no token header added here.
        postRequest(BaseApi.URL_GOODS_EXPRESS, map.toString(), Back);
    }


    /**
     * 收藏
     *
     * @param id
     *                 商品ID
     * @param Back
     */
    public void get_AddCollection(String id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getRequest(BaseApi.URL_ADD_GOODS_COLLECTION, map, Back);
    }

    /**
     * 收藏店铺
     *
     * @param shop_id
     *                 店铺ID
     * @param Back
     */
    public void get_AddCollectionShop(String shop_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Shop collection sends the shop id under id.
        map.put("id", shop_id);
        getRequest(BaseApi.URL_ADD_SHOP_COLLECTION, map, Back);
    }

    /**
     * 取消收藏店铺
     *
     * @param goods_id
     * @param Back
     */
    public void deleteCollectShopById(int goods_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Here the shop id goes under sid, while deleteCollectShop uses id against the same URL.
        map.put("sid", goods_id);
        getRequest(BaseApi.URL_DEL_FAV_SHOP, map, Back);
    }


    /**
     * 取消收藏
     *
     * @param gid
     * @param Back
     */
    public void get_DelCollection(String gid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Same URL as deleteCollectProduct, but the goods is identified by gid instead of id.
        map.put("gid", gid);
        getRequest(BaseApi.URL_DEL_FAV_GOODS, map, Back);
    }

    public void get_GroupBuyDetails(String gid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        getRequest(BaseApi.URL_GROUP_BUY_DETAILS, map, Back);
    }

    /***
     * 获取拼团详情
     * @param id
     * @param Back
     */
    public void get_GroupBuyDetailsJoin(int id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // The group-buy id is an int here, while get_GroupBuyDetails sends a String gid to a
        // different URL.
        map.put("id", id);
        getRequest(BaseApi.URL_GROUP_BUY_DETAILS_JOIN, map, Back);
    }


    /**
     * 获取收货地址
     *
     * @param Back
     */
    public void get_AddressList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_GET_ADDRESS_LIST, map, Back);
    }

    /**
     * 设置默认收货地址
     *
     * @param item_id
     *                 收货地址ID
     * @param Back
     */
    public void post_SetAddressDefault(int item_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item_id);
        // Setting the default address is a POST, so id goes in the body, not the signed query.
        postRequest(BaseApi.URL_SET_DEFAULT_ADDRESS, map, Back);
    }

    /**
     * 删除地址
     *
     * @param item_id
     *                 收货地址ID
     * @param Back
     */
    public void post_DeleteAddress(int item_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item_id);
        postRequest(BaseApi.URL_DELETE_ADDRESS, map, Back);
    }

    /**
     * 获取商城分类
     *
     * @param Back
     */
    public void get_SortList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.MY_SHOP_SORT, map, Back);
    }

    /**
     * 获取分类广告
     *
     * @param type
     * @param Back
     */
    public void get_SortAd(String type, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // lid is always 10 for this request; only txt varies with the type argument.
        map.put("lid", 10);
        map.put("txt", type);
        getRequest(BaseApi.MY_SORT_AD, map, Back);
    }


    /**
     * 获取店铺产品分类
     *
     * @param shopId
     */
    public void get_Shop_Category(String shopId, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        getRequest(BaseApi.URL_GET_CATEGORY, map, Back);
    }

    public void get_GoodsList(String keywords, String typeId, String shopId, String SortType, String sort, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // keywords is left out when null or empty; typeId, shopId, SortType and sort are put as
        // given and must be non-null, since makeUrl calls toString on every value.
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("scid", typeId);
        map.put("sid", shopId);
        map.put("sort", SortType);
        map.put("order", sort);
        map.put("page", page);
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    /**
     * 获取商品列表
     *
     * @param keywords
     * @param shopId
     * @param SortType
     * @param sort
     * @param page
     * @param Back
     */
    public void get_GoodsList(String keywords, String shopId, String SortType, String sort, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // keywords is always put here, so unlike the seven-argument overload it must be non-null;
        // an empty string is sent as keywords=.
        map.put("keywords", keywords);
        map.put("sid", shopId);
        map.put("sort", SortType);
        map.put("order", sort);
        map.put("page", page);
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    public void getGoodsList(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through GET: the caller chooses every filter and its map gains the four fixed
        // entries.
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    /***
     *获取商品列表
     * @param keywords
     * @param SortType
     * @param sort
     * @param page
     * @param Back
     */
    public void get_GoodsList(String keywords, String SortType, String sort, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("sort", SortType);
        map.put("order", sort);
        map.put("page", page);
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    public void get_GoodsList(int category, String SortType, String sort, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Filters by category id instead of keywords; every get_GoodsList overload shares
        // URL_GOODS_LIST and differs only in the keys it sends.
        map.put("category", category);
        map.put("sort", SortType);
        map.put("order", sort);
        map.put("page", page);
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }


    /**
     * 商品列表
     ***/
    public void get_GoodsList_Sort(int tid, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Sends just tid and page to the shared goods list URL.
        map.put("tid", tid);
        map.put("page", page);
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    /***
     * 获取单个店铺信息
     */
    public void get_Shop_Info(int shopId, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        getRequest(BaseApi.URL_SHOP, map, Back);
    }

    /***
     * 获取今日推荐
     *
     * @param Back
     ***/
    public void get_Shop_Today_Goods(String shopId, String page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", shopId);
        // page is a String here; makeUrl turns values into text with toString, so the query and
        // signature match those of an int page with the same digits.
        map.put("page", page);
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    /**
     * 搜索记录
     */
    public void get_UserSearchHistoryList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_HISTORY_LIST, map, Back);
    }

    /***
     *热门搜索
     *lid 热门搜索的标识
     * @param lid
     * @param Back
     */
    public void get_UserSearchHotList(int lid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // lid picks which hot list the server returns and is sent as a signed query parameter.
        map.put("lid", lid);
        getRequest(BaseApi.URL_HOT_LIST, map, Back);
    }


    /**
     * 删除记录
     *
     * @param Back
     */
    public void get_DeleteUserSearchHistoryList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_DELETE_HISTORY, map, Back);
    }


    /**
     * 获取合伙人信息
     */
    public void get_Cooperate_Status(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.GET_STATUS, map, Back);
    }

    /**
     * 获取用户提现个账户详情
     *
     * @param Back
     */
    public void getUserIncomeInfo(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_USER_ACCOUNT, map, Back);
    }

    /**
     * 获取提现列表
     *
     * @param Back
     * @param page
     */
    public void getUserWithDrawList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Paging uses an int page rendered by toString in makeUrl.
        getRequest(BaseApi.URL_USER_WITHDRAW_LIST, map, Back);
    }

    /**
     * 获取用户佣金列表
     *
     * @param page
     */
    public void getUserCommissionList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.URL_USER_COMMISSION_LIST, map, Back);
    }

    /**
     * @param withdraw_id
     * @param Back
     */
    public void getWithDrawDetails(int withdraw_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("withdraw_id", withdraw_id);
        getRequest(BaseApi.URL_WITHDRAW_DETAIL, map, Back);
    }

    /**
     * 获取提现中的银行卡列表
     *
     * @param Back
     */
    public void getWithDrawList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.URL_USER_WITHDRAW_BANK_LIST, map, Back);
    }

    /**
     * 用户下一步提现操作
     *
     * @param bank_id
     *                 银行卡ID
     * @param payment_password
     *                 支付密码
     * @param money
     *                 提现金额
     * @param remark
     *                 备注
     * @param Back
     */
    public void post_postWithDrawNext(String bank_id, String payment_password, String money, String remark, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // This overload withdraws to a saved card by bank_id; the eight-argument overload posts
        // full account details plus type to the same URL.
        map.put("bank_id", bank_id);
        map.put("payment_password", payment_password);
        map.put("money", money);
        map.put("remark", remark);
        postRequest(BaseApi.URL_USER_WITHDRAW, map, Back);
    }

    /***
     *提现申请
     *
     * @param bank_name
     * @param bank_address
     * @param account_name
     * @param account_no
     * @param payment_password
     * @param money
     * @param remark
     * @param Back
     */
    public void post_postWithDrawNext(String bank_name, String bank_address, String account_name, String account_no, String payment_password, String money, String remark, int type, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("bank_name", bank_name);
        map.put("bank_address", bank_address);
        map.put("account_name", account_name);
        map.put("account_no", account_no);
        map.put("payment_password", payment_password);
        map.put("money", money);
        map.put("remark", remark);
        // type is the only int in this body; Gson writes it as a JSON number and the other fields
        // as JSON strings.
        map.put("type", type);
        postRequest(BaseApi.URL_USER_WITHDRAW, map, Back);

    }


    /**
     * 添加收货地址
     *
     * @param area
     * @param address
     * @param name
     * @param mobile
     * @param Back
     */
    public void post_EditAddress(String area, String address, String name, String mobile, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("area", area);
        map.put("address", address);
        map.put("name", name);
        map.put("mobile", mobile);
        // Posts to the same URL as the editing overload below, with no id in the body.
        postRequest(BaseApi.URL_ADD_NEW_ADDRESS, map, Back);
    }

    /**
     * 添加收货地址
     *
     * @param item_id
     * @param area
     * @param address
     * @param name
     * @param mobile
     * @param Back
     */
    public void post_EditAddress(int item_id, String area, String address, String name, String mobile, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // An item_id of 0 or less sends no id and gives the same body as the four-argument
        // overload; a positive id is added to the body.
        if (item_id > 0) {
            map.put("id", item_id);
        }
        map.put("area", area);
        map.put("address", address);
        map.put("name", name);
        map.put("mobile", mobile);
        postRequest(BaseApi.URL_ADD_NEW_ADDRESS, map, Back);
    }

    /**
     * 获取收藏商品
     *
     * @param page
     * @param Back
     */
    public void get_CollectProductList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // page is converted to a String first, which gives the same query text as an int page.
        map.put("page", String.valueOf(page));
        getRequest(BaseApi.URL_GET_FAV_GOODS_LIST, map, Back);
    }

    /**
     * 取消收藏
     *
     * @param item_id
     * @param Back
     */
    public void deleteCollectProduct(int item_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item_id);
        // Same URL as get_DelCollection, but the item is sent under id instead of gid.
        getRequest(BaseApi.URL_DEL_FAV_GOODS, map, Back);
    }

    /**
     * 获取收藏店铺
     *
     * @param page
     * @param Back
     */
    public void get_CollectShopList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        getRequest(BaseApi.URL_FAV_SHOP_LIST, map, Back);
    }

    /**
     * 取消收藏
     *
     * @param item_id
     * @param Back
     */
    public void deleteCollectShop(int item_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item_id);
        // Same URL as deleteCollectShopById, but the shop is sent under id rather than sid.
        getRequest(BaseApi.URL_DEL_FAV_SHOP, map, Back);
    }


    /**
     * 获取购物车列表
     */
    public void get_ShopCartList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_GET_SHOP_CART_LIST, map, Back);
    }

    /**
     * 获取绑定的验证码
     *
     * @param phone
     * @param callBack
     */
    public void get_GetBindCode(String phone, HttpRequestCallBack callBack) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("mobile", phone);
        // Sent as GET, so the phone number becomes part of the signed query.
        getRequest(BaseApi.URL_GET_BIND_CODE, postMap, callBack);
    }

    /**
     * 绑定新手机号
     *
     * @param psw
     * @param phone
     * @param inputCode
     * @param Back
     */
    public void post_BingNewNolile(String psw, String phone, String inputCode, HttpRequestCallBack Back) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("password", psw);
        postMap.put("mobile", phone);
        postMap.put("code", inputCode);
        // A POST, so password, mobile and code go in the JSON body and are not part of the
        // signature.
        postRequest(BaseApi.URL_BIND_MOBILE, postMap, Back);
    }

    /***
     *修改密码
     *@param old_password 旧密码
     *@param password 新密码
     *@param re_password
     *
     * @param Back
     */
    public void post_EditLoginPsw(String old_password, String password, String re_password, HttpRequestCallBack Back) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("old_password", old_password);
        postMap.put("password", password);
        postMap.put("re_password", re_password);
        postRequest(BaseApi.URL_EDIT_LOGIN_PSW, postMap, Back);
    }

    /**
     * 发送支付短信
     *
     * @param Back
     */
    public void get_PaySmsCode(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        // No parameters beyond the fixed four; the token header identifies the account.
        getRequest(BaseApi.URL_GET_PAY_CODE, map, Back);
    }

    /**
     * 修改支付密码
     *
     * @param code
     * @param pswNew
     * @param pswAgain
     * @param Back
     */
    public void post_EditPayPsw(String code, String pswNew, String pswAgain, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("password", pswNew);
        map.put("re_password", pswAgain);
        // The new password and its repeat are both sent; any check that they match is left to the
        // server.
        postRequest(BaseApi.URL_EDIT_PAY_PSW, map, Back);
    }

    /***
     * 修改昵称
     */
    public void post_EditNickName(String nickName, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickName);
        postRequest(BaseApi.URL_EDIT_NICK_NAME, map, Back);
    }

    public void post_EditSex(int gender, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // gender is sent as an int in the JSON body.
        map.put("gender", gender);
        postRequest(BaseApi.URL_EDIT_GENDER, map, Back);
    }

    /**
     * 提交意见反馈
     *
     * @param content
     * @param client
     * @param Back
     */
    public void submitFeedback(String content, String client, String version, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // version goes in the JSON body, so it is separate from the version=3.0.0 that makeUrl
        // puts in the URL.
        map.put("content", content);
        map.put("client", client);
        map.put("version", version);
        postRequest(BaseApi.URL_FEEDBACK, map, Back);

    }

    /**
     * 检查版本更新
     *
     * @param callBack
     */
    public void get_CheckVersion(HttpRequestCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty map, so the query carries only the fixed four entries, including the fixed version
        // 3.0.0.
        getRequest(BaseApi.URL_CHECK_VERSION, map, callBack);
    }

    /**
     * 获取银行列表
     *
     * @param Back
     */
    public void getBankList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.URL_BANK_LIST, map, Back);
    }

    /**
     * 获取信息
     *
     * @param page
     * @param Back
     */
    public void getMsgCenter(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Message center paging; page is the only parameter besides the fixed four.
        getRequest(BaseApi.URL_MESSAGE_LIST, map, Back);
    }

    /**
     * 获取订单信息
     *
     * @param Back
     */
    public void getOrderMsg(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.URL_ORDER_MESSAGE_LIST, map, Back);
    }

    /**
     * 购物车添加/减少/设置某个商品的数量
     *
     * @param gid
     * @param set_amount
     * @param isDefaultSet
     * @param Back
     */
    public void get_SetGoodsAmount(String gid, String set_amount, String sku_key_name, boolean isDefaultSet, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("set_amount", set_amount);
        // sku_key_name is always present: a null or empty spec is sent as an empty value, which
        // also keeps makeUrl from calling toString on null.
        if (!TextUtils.isEmpty(sku_key_name)) {
            map.put("sku_key_name", sku_key_name);
        } else {
            map.put("sku_key_name", "");
        }
        getRequest(BaseApi.URL_ADD_TO_SHOP_CART, map, Back);
    }

    /**
     * 设置消息已读
     *
     * @param item_id
     * @param Back
     */
    public void setMessageRead(int item_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item_id);
        getRequest(BaseApi.URL_SET_MESSAGE_READ, map, Back);
    }

    /**
     * 查询物流信息
     *
     * @param order_no
     * @param callBack
     */
    public void get_OrdersDeliveryInfo(String order_no, HttpRequestCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        // The order number goes in the signed query.
        getRequest(BaseApi.URL_GET_DELIVER_INFO, map, callBack);
    }

    public void get_DeleteGoods(String gid, String sku_key_name, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("sku_key_name", sku_key_name);
        // Removes a cart line identified by gid together with its sku_key_name; both must be
        // non-null.
        getRequest(BaseApi.URL_SHOP_CART_DELETE, map, Back);
    }

    /***
     *获取用户订单详情
     *
     * @param order_no
     * @param refresh
     * @param Back
     */
    public void getUserOrderDetail(String order_no, int refresh, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        // refresh is sent as given, as an int in the query.
        map.put("refresh", refresh);
        getRequest(BaseApi.URL_GET_ORDERS_DETAILS, map, Back);

    }

    /**
     * 取消用户订单
     *
     * @param order_no
     * @param Back
     */
    public void cancelUserOrder(String order_no, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        // Cancel, delete, confirm-receipt and remind-delivery each send just order_no, differing
        // only in URL.
        getRequest(BaseApi.URL_CANCEL_ORDER, map, Back);
    }

    /***
     * 删除用户订单
     * @param order_no
     * @param Back
     */
    public void deleteUserOrder(String order_no, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        getRequest(BaseApi.URL_DELETE_ORDER, map, Back);
    }

    /**
     * 确认收货
     *
     * @param order_no
     * @param Back
     */
    public void confirmReceipt(String order_no, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        getRequest(BaseApi.URL_CONFIRM_RECEIVED, map, Back);

    }

    /**
     * 提醒发货
     *
     * @param order_no
     * @param Back
     */
    public void remindDelivery(String order_no, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        getRequest(BaseApi.URL_REMIND_DELIVERY, map, Back);

    }

    /***
     * 前往支付
     * @param order_no
     * @param pay_method
     * @param payment_password
     * @param Back
     */
    public void payOrder(String order_no, String pay_method, String payment_password, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("pay_method", pay_method);
        map.put("payment_password", payment_password);
        // Same parameters and URL as get_PreparePay; the HashMap here versus the LinkedHashMap
        // there makes no difference, because makeUrl sorts the keys.
        map.put("client_type", "app");
        getRequest(BaseApi.URL_PREPARE_PAY, map, Back);
    }

    /***
     *获取用户订单列表
     * @param search_status
     * @param page
     * @param Back
     */
    public void getOrderList(int search_status, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // -1 means no status filter and leaves the key out; any other value, including 0, is sent.
        if (search_status != -1) {
            map.put("search_status", search_status);
        }

        map.put("page", page);
        getRequest(BaseApi.URL_GET_ORDERS_LIST, map, Back);
    }

    /***
     * 获取用户拼团订单列表
     * @param search_status
     * @param page
     * @param Back
     */
    public void getGroupBuyOrderList(int search_status, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Status 2 is sent as search_group_buy_status, 0 sends no filter, and any other value is
        // sent as search_order_status, so 3 gives search_order_status=3.
        if (search_status == 2) {
            map.put("search_group_buy_status", search_status);
        } else {
            if (search_status != 0) {
                map.put("search_order_status", search_status);
            }
        }
        map.put("page", page);
        getRequest(BaseApi.URL_GET_GROUP_BUY_ORDERS_LIST, map, Back);
    }

    public void get_onGetRefundAndRejectList(String order_no, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Lists refund and return records for one order, keyed by order_no.
        map.put("order_no", order_no);
        getRequest(BaseApi.URL_REFUND_REJECT_LIST, map, Back);
    }

    public void get_RejectedAndAfterSaleList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.UEL_REJECT_AFTER_SALE_LIST, map, Back);
    }

    /***
     * 删除售后记录
     *@param id 退款退货单号
     * @param Back
     */
    public void get_DeleteRejectedAndAfterSale(int id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The record id goes in the signed query.
        getRequest(BaseApi.UEL_DELETE_AFTER_SALE, map, Back);
    }

    /**
     * 获取售后商品
     *
     * @param sid
     * @param Back
     */
    public void get_RejectedAbout(int sid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        getRequest(BaseApi.UEL_AFTER_SALE_ABOUT, map, Back);
    }

    /***
     *提交运单信息
     * @param id
     * @param express_name
     * @param express_no
     * @param contact_mobile
     * @param Back
     */
    public void post_ejectedSubmitInfo(int id, String express_name, String express_no, String contact_mobile, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("express_name", express_name);
        map.put("express_no", express_no);
        map.put("contact_mobile", contact_mobile);
        // A POST, so the waybill fields travel in the JSON body under the same record id.
        postRequest(BaseApi.UEL_AFTER_SALE_DELIVERY, map, Back);
    }

    /**
     * 获取售后流程
     *
     * @param id
     * @param Back
     */
    public void get_RejectedProgress(int id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Fetches progress for one record by id through the signed query.
        getRequest(BaseApi.UEL_REJECT_AFTER_SALE_VIEW, map, Back);
    }


    /**
     * 获取提现详情展示
     *
     * @param Back
     */
    public void getCashAccount(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.GET_USER_ACCOUNT, map, Back);
    }

    /**
     * 获取提现列表
     *
     * @param page
     * @param Back
     */
    public void getCashAccountList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Paged account details; page is the only parameter besides the fixed four.
        getRequest(BaseApi.GET_ACCOUNT_DETAILS, map, Back);
    }

    public void getSplashImage(String lid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // lid is a String here and is sent as given.
        map.put("lid", lid);
        getRequest(BaseApi.URL_GET_SPLASH_IMG, map, Back);
    }


    /**
     * 获取运费
     *
     * @param map
     * @param Back
     */
    public void getFee(String map, HttpRequestCallBack Back) {
        Map<String, Object> postMap = new HashMap<>();
        // map is already a body string; it is posted as is to the URL that util.sortData builds
        // from the freight path and the current token, and the string sender adds nothing to that
        // URL.
        postRequest(util.sortData(BaseApi.URL_GET_GOODS_FREE, util.getToken(), null), map, Back);
    }

    /**
     * 购物车或产品详情里点立即购买 获取确认订单信息
     *
     * @param type
     * @param sid
     * @param cid_list
     * @param gid
     * @param sku_key_name
     * @param amount
     * @param order_no
     * @param Back
     */
    public void getConfirmOrderFromShopCart(String type, String sid, String cid_list, String gid, String sku_key_name, String amount, String order_no, HttpRequestCallBack Back) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("type", type);
        // type selects the parameters: cart sends sid and cart, goods sends gid, amount and a
        // non-empty sku_key_name, order sends order_no, and any other type sends type alone; type
        // must be non-null, since equals is called on it.
        if (type.equals("cart")) {
            postMap.put("sid", sid);
            postMap.put("cart", cid_list);
        } else if (type.equals("goods")) {
            postMap.put("gid", gid);
            if (!TextUtils.isEmpty(sku_key_name))
                postMap.put("sku_key_name", sku_key_name);
            postMap.put("amount", amount);
        } else if (type.equals("order")) {
            postMap.put("order_no", order_no);
        }
        // Although the map is named postMap, this is a GET and every value ends up in the signed
        // query.
        getRequest(BaseApi.URL_GET_CONFIRM_ORDER, postMap, Back);
    }

    /***
     * 积分抵扣金额
     * @param shopid
     * @param cart
     * @param Back
     */
    public void postScoreDeductionMoney(int shopid, Object cart, HttpRequestCallBack Back) {
        // cart is stored as passed and written out by JSONObject.toString; a JSONException is only
        // printed and the body is still posted with whatever fields were set.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("shop_id", shopid);
            jsonObject.put("cart", cart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is JSON text sent through the string sender, so the signed URL comes from
        // util.sortData and this class adds no token header.
        postRequest(util.sortData(BaseApi.URL_SCORE_DEDUCTION_MONEY, util.getToken(), null), jsonObject.toString(), Back);
    }

    /***
     * 获取确认订单的优惠券列表
     * @param shopid
     * @param cart
     * @param Back
     */
    public void postConfirmOrderCouponList(int shopid, Object cart, HttpRequestCallBack Back) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Same body shape as postScoreDeductionMoney, but the shop id key is sid instead of
            // shop_id.
            jsonObject.put("sid", shopid);
            jsonObject.put("cart", cart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(util.sortData(BaseApi.URL_CONFIRM_ORDER_COUPON_LIST, util.getToken(), null), jsonObject.toString(), Back);
    }

    /***
     * 获取优惠券的结果集
     * @param user_coupon_ids
     * @param deductible_score
     * @param cart
     * @param group_buy_rule_id
     * @param group_buy_group_id
     * @param Back
     */
    public void postConfirmOrderCoupon(String user_coupon_ids, int deductible_score, Object cart, int group_buy_rule_id, int group_buy_group_id, HttpRequestCallBack Back) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Coupon ids are sent only when non-empty and each group-buy id only when non-zero, so
            // 0 means none; deductible_score and cart are always sent.
            if (!TextUtils.isEmpty(user_coupon_ids))
                jsonObject.put("user_coupon_ids", user_coupon_ids);
            jsonObject.put("deductible_score", deductible_score);
            jsonObject.put("cart", cart);
            if (group_buy_rule_id != 0) {
                jsonObject.put("group_buy_rule_id", group_buy_rule_id);
            }
            if (group_buy_group_id != 0) {
                jsonObject.put("group_buy_group_id", group_buy_group_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(util.sortData(BaseApi.URL_POST_CONFIRM_COUPON_SALC, util.getToken(), null), jsonObject.toString(), Back);
    }

    /***
     * 售后积分抵扣金额
     * @param order_no
     * @param cart
     * @param refund_type
     * @param Back
     */
    public void postAfterSaleScoreDeductionMoney(String order_no, Object cart, int refund_type, HttpRequestCallBack Back) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Body has order_no, cart and refund_type, posted like the other util.sortData
            // callers.
            jsonObject.put("order_no", order_no);
            jsonObject.put("cart", cart);
            jsonObject.put("refund_type", refund_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(util.sortData(BaseApi.URL_AFTER_SALE_SCORE_DEDUCTION_MONEY, util.getToken(), null), jsonObject.toString(), Back);
    }

    /***
     * 保存订单
     * @param type
     * @param amount
     * @param Back
     */
    public void get_CreateOrder(String type, String cartId, int cartType, int shopid, String sid, String cid_list, String gid, String sku_key_name, String amount, String order_no, String address_id, String remark, int use_gold, HttpRequestCallBack Back) {
        Map<String, Object> postMap = new HashMap<>();
        // A GET in which type and use_gold are always sent; amount is left out only when null, so
        // an empty amount is still sent, while the other string fields are left out when null or
        // empty.
        postMap.put("type", type);
        if (amount != null) {
            postMap.put("amount", amount);
        }
        if (!TextUtils.isEmpty(sid)) {
            postMap.put("sid", sid);
        }
        if (!TextUtils.isEmpty(cid_list)) {
            postMap.put("cart", cid_list);
        }
        if (!TextUtils.isEmpty(gid)) {
            postMap.put("gid", gid);
        }
        if (!TextUtils.isEmpty(sku_key_name)) {
            postMap.put("sku_key_name", sku_key_name);
        }
        if (!TextUtils.isEmpty(order_no)) {
            postMap.put("order_no", order_no);
        }

        if (!TextUtils.isEmpty(address_id)) {
            postMap.put("address_id", address_id);
        }
        if (!TextUtils.isEmpty(remark)) {
            postMap.put("remark", remark);
        }
        postMap.put("use_gold", use_gold);
        getRequest(BaseApi.URL_SAVE_ORDER, postMap, Back);

    }

    /**
     * 选择付款方式并且验证支付密码
     *
     * @param order_no
     * @param pay_method
     * @param payment_password
     * @param Back
     */
    public void get_PreparePay(String order_no, String pay_method, String payment_password, HttpRequestCallBack Back) {
        // The LinkedHashMap keeps insertion order, but makeUrl sorts the keys, so the query order
        // is alphabetical regardless.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("order_no", order_no);
        map.put("pay_method", pay_method);
        map.put("payment_password", payment_password);
        map.put("client_type", "app");
        getRequest(BaseApi.URL_PREPARE_PAY, map, Back);
    }

    /**
     * 获取支付方式
     *
     * @param Back
     */
    public void getPayMethodList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty parameter set; only the fixed four and the token header are sent.
        getRequest(BaseApi.URL_PAY_METHOD_LIST, map, Back);
    }

    /**
     * 获取评论列表
     *
     * @param gid
     * @param img
     * @param newp
     * @param page
     * @param Back
     */
    public void get_AllComment(String gid, String img, String newp, String append, String page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        // gid is always put and must be non-null; each filter is sent only when non-empty, and
        // newp goes under the key new.
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        if (!TextUtils.isEmpty(newp)) {
            map.put("new", newp);
        }
        if (!TextUtils.isEmpty(append)) {
            map.put("append", append);
        }
        if (!TextUtils.isEmpty(page)) {
            map.put("page", page);
        }
        getRequest(BaseApi.URL_ALL_COMMENT, map, Back);
    }

    /**
     * 上传头像
     *
     * @param file
     * @param callBack
     */
    public void uploadAvatar(File file, final HttpRequestCallBack callBack) {
        // Two steps: the file is uploaded with the label user_avatar, then the returned uri is
        // saved through uploadAvatar2; an upload failure becomes UPLOAD_FILE_FAIL with the
        // uploader's message appended to error_message.
        FilesUploadLogic.getInstance().uploadFile(file, "user_avatar", new FilesUploadLogic.UploadFileCallback() {
            @Override
            public void uploadFailed(String errMsg) {
                StatusValues result = new StatusValues();
                result.setError("UPLOAD_FILE_FAIL");
                result.setError_message("上传图片失败:" + errMsg);
                callBack.onError(result);
            }

            @Override
            public void uploadSuccess(final FileUri fileUri) {
                final String monkey = fileUri.getUri();
                uploadAvatar2(monkey, new HttpRequestCallBack() {
                    @Override
                    public void onError(StatusValues result) {
                        callBack.onError(result);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // Preferences are written only after the server accepts the avatar, the
                        // url under avatar and the uri under avatarUri, and then the outer
                        // callback receives the same reply.
                        PreferenceUtil.getInstance().putString("avatar", fileUri.getUrl());
                        PreferenceUtil.getInstance().putString("avatarUri", fileUri.getUri());
                        callBack.onSuccess(json);
                    }
                });
            }
        });
    }

    /**
     * Posts the uploaded file's uri, not its url, under avatar in the JSON body.
     */
    public void uploadAvatar2(String avatarKey, HttpRequestCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", avatarKey);
        postRequest(BaseApi.URL_SAVE_AVATAR, map, callBack);
    }

    /***
     * 获取商家入驻验证码
     * @param Back
     */
    public void sendSMSCodeMerchant(String mobile, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // Sent as GET, so mobile is in the signed query.
        getRequest(BaseApi.URL_GET_SELLER_IN_CODE, map, Back);
    }

    /***
     * 获取商家入驻分类
     * @param Back
     */
    public void getJoinCategory(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        // No pid is sent, unlike getJoinChildCategory, which uses the same URL with pid added.
        getRequest(BaseApi.URL_SELLER_JOIN_IN_GET_SORT, map, Back);
    }

    public void getJoinChildCategory(int pid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        // Same URL as getJoinCategory; pid is the only extra parameter.
        getRequest(BaseApi.URL_SELLER_JOIN_IN_GET_SORT, map, Back);
    }

    /***
     *商家入驻（企业）
     * @param callBack
     */
    public void saveMerchant(File[] picFile, final int is_person, final String area, final String shop_name, final String contact_name, final String mobile,
                             final String sms_code, final String username, final String password, final String agent_username,
                             final String[] cid_list, final HttpRequestCallBack callBack) {
        // All picture files are uploaded with the label merchant before anything is posted; a
        // failure stops the flow and reports UPLOAD_FILE_FAIL.
        FilesUploadLogic.getInstance().upLoadFilesRecursive(picFile, "merchant", new FilesUploadLogic.UploadMultiFilesCallback() {
            @Override
            public void uploadFailed(String errMsg) {
                StatusValues result = new StatusValues();
                result.setError("UPLOAD_FILE_FAIL");
                result.setError_message("上传图片失败:" + errMsg);
                callBack.onError(result);
            }

            @Override
            public void uploadSuccess(List<FileUri> fileUris) {
                // The uploaded URIs are read by position, 0 for the front ID card and 1 for the
                // back, so at least two must come back; the business licence is taken only when
                // exactly three come back, otherwise it is empty.
                String id_card_front = fileUris.get(0).getUri();
                String id_card_back = fileUris.get(1).getUri();
                String business_license = fileUris.size() == 3 ? fileUris.get(2).getUri() : "";

                // The URL comes from util.sortData with the current token, and the JSON text goes
                // through the string sender to it.
                String newUrl = util.sortData(BaseApi.URL_SELLER_COMPANY_JOIN_IN, util.getToken(), null);
                JSONObject json = new JSONObject();
                try {
                    json.put("is_person", is_person);
                    json.put("area", area);
                    json.put("shop_name", shop_name);
                    json.put("contact_name", contact_name);
                    json.put("mobile", mobile);
                    json.put("sms_code", sms_code);
                    json.put("username", username);
                    json.put("password", password);
                    json.put("agent_username", agent_username);
                    json.put("id_card_front", id_card_front);
                    json.put("id_card_back", id_card_back);
                    JSONArray jsonArray = new JSONArray();
                    // cid_list must be non-null; each entry becomes one element of a JSON array.
                    for (String str : cid_list) {
                        jsonArray.put(str);
                    }
                    json.put("cid_list", jsonArray);
                    // business_license is written only when is_person is 0, so for any other value
                    // the key is absent even if a third file was uploaded.
                    if (is_person == 0) {
                        json.put("business_license", business_license);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                postRequest(newUrl, json.toString(), callBack);
            }
        });
    }

    /**
     * 提交退款退货申请
     *
     * @param picFile
     * @param order_no
     * @param callBack
     */
    public void refundAndReject(File[] picFile, final String order_no, final String money, final int type, final String reason, final String deliver_fee, ArrayList<RefundAndRejectValues> item_list, final HttpRequestCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("money", money);
        map.put("type", type);
        map.put("reason", reason);
        map.put("deliver_fee", deliver_fee);
        // item_list is put as a list, which Gson writes as a JSON array of the items serialized by
        // their fields.
        map.put("item_list", item_list);
        if (picFile == null || picFile.length == 0) {
            postRequest(BaseApi.URL_REFUND_NEW_REJECT_INFO, map, callBack);
        }
    }

    /***
     * 商家中心商品列表
     * @param scid
     * @param page
     * @param Back
     */
    public void get_MySuppliersList(String scid, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("page", page);
        // Uses the shared goods list URL with scid and page; scid must be non-null.
        getRequest(BaseApi.URL_GOODS_LIST, map, Back);
    }

    /***
     * 获取官方活动分类
     * @param Back
     */
    public void getOfficialTypeList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.OFFICIAL_TYPE_LIST, map, Back);
    }

    /***
     * 获取官方活动
     * @param otid
     * @param Back
     */
    public void getOfficialList(int otid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("otid", otid);
        // otid selects the activity type whose activities are listed.
        getRequest(BaseApi.OFFICIAL_LIST, map, Back);
    }

    /***
     * 获取限时活动列表
     * @param Back
     */
    public void get_LimitActiveList(String a_type, int a_cateid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("a_type", a_type);
        // a_type must be non-null; a_cateid is sent as an int.
        map.put("a_cateid", a_cateid);
        getRequest(BaseApi.GET_LIMIT_ACTIVE_LIST, map, Back);
    }

    /***
     * 获取掌柜推荐
     * @param Back
     */
    public void get_GoodActiveList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.GET_GOOS_ACTIVE_LIST, map, Back);
    }

    /**
     * 获取推荐商品列表
     *
     * @param page
     * @param active_cate_id
     * @param sort
     * @param order
     * @param Back
     */
    public void get_GoodGoodsList(int page, int active_cate_id, String sort, String order, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The category argument is sent under the key o_id.
        map.put("o_id", active_cate_id);
        map.put("sort", sort);
        map.put("order", order);
        getRequest(BaseApi.GET_GOOS_GOODS_LIST, map, Back);
    }

    /***
     * 设置官方活动提醒
     * @param aid
     * @param atype_id
     * @param Back
     */
    public void get_SetRemind(int aid, int atype_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", aid);
        map.put("atype_id", atype_id);
        // Setting and cancelling a reminder send the same aid and atype_id pair to different URLs.
        getRequest(BaseApi.GET_SET_REMIND, map, Back);
    }

    /***
     *取消官方活动提醒
     * @param aid
     * @param atype_id
     * @param Back
     */
    public void get_CancelRemind(int aid, int atype_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", aid);
        map.put("atype_id", atype_id);
        getRequest(BaseApi.GET_CANCEL_REMIND, map, Back);
    }

    /***
     * 获取扶贫贡息商品列表
     * @param page
     * @param Back
     */
    public void get_HelpPoorList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.GET_HELP_POOR_LIST, map, Back);
    }

    /***
     *新品区与热销区商品列表
     * @param page
     * @param Back
     */
    public void get_NewAndHotGoodsList(int page, String goods_type, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // goods_type chooses between the new and hot lists and must be non-null.
        map.put("goods_type", goods_type);
        map.put("page", page);
        getRequest(BaseApi.GET_NEW_HOT_GOODS_LIST, map, Back);
    }

    /***
     * 获取超市活动表列表
     * @param page
     * @param Back
     */
    public void get_SuperMarketGoodsList(int page, int a_cateid, String sort, String order, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("a_cateid", a_cateid);
        map.put("sort", sort);
        map.put("order", order);
        map.put("page", page);
        // Same parameter set as get_MainActiveGoodsList, sent to a different URL.
        getRequest(BaseApi.GET_SUPER_MARKET_GOODS_LIST, map, Back);
    }

    /**
     * 获取主活动列表
     *
     * @param page
     * @param a_cateid
     * @param sort
     * @param order
     * @param Back
     */
    public void get_MainActiveGoodsList(int page, int a_cateid, String sort, String order, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("a_cateid", a_cateid);
        map.put("sort", sort);
        map.put("order", order);
        map.put("page", page);
        getRequest(BaseApi.GET_MAIN_ACTIVE_GOODS_LIST, map, Back);
    }

    /***
     * 获取用户足迹列表
     *@param page
     * @param Back
     */
    public void get_UserTractList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.GET_USER_TRACT_LIST, map, Back);
    }

    /***
     * 删除用户足迹
     * @param id
     * @param Back
     */
    public void get_DeleteUserTract(List<Integer> id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        Integer[] strings = new Integer[id.size()];
        // The ids are copied to an Integer[] so that Gson writes id as a JSON array in the body;
        // id must be non-null.
        Integer[] integers = id.toArray(strings);
        map.put("id", integers);
        postRequest(BaseApi.GET_DELETE_USER_TRACT, map, Back);
    }

    /***
     *删除全部足迹
     * @param Back
     */
    public void get_DeleteAllUserTractList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty parameter set; the token header identifies which account's history is cleared.
        getRequest(BaseApi.GET_DELETE_ALL_TRACT_LIST, map, Back);
    }

    /***
     * 获取用户账单列表
     * @param date
     * @param page
     * @param Back
     */
    public void get_UserBillList(String date, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // date must be non-null and is sent as given alongside page.
        map.put("date", date);
        map.put("page", page);
        getRequest(BaseApi.GET_USER_BILL_LIST, map, Back);
    }

    /***
     * 获取用户账单详情
     * @param id
     * @param Back
     */
    public void get_UserBillDetails(String id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getRequest(BaseApi.GET_USER_TRACT_LIST, map, Back);
    }

    /***
     * 获取积分商城首页
     * @param Back
     */
    public void get_UserScoreSortIndex(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.GET_USER_SCORE_INDEX, map, Back);
    }

    /***
     *  获取积分规则
     * @param Back
     */
    public void get_UserScoreRules(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.GET_USER_SCORE_RULES, map, Back);
    }

    /***
     *     获取积分商城商品列表
     * @param Back
     */
    public void get_UserScoreGoodsListIndex(int page, int type_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type_id", type_id);
        // Same URL as get_UserScoreSortIndex, with page and type_id added.
        getRequest(BaseApi.GET_USER_SCORE_INDEX, map, Back);
    }

    /***
     *     获取用户可用积分
     * @param Back
     */
    public void get_UserScoreList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.GET_USER_SCORE_LIST, map, Back);
    }

    /***
     * 获取赠送积分列表
     * @param Back
     */
    public void get_UserScoreReturnList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.GET_USER_SCORE_RETURN_LIST, map, Back);
    }

    /***
     * 获取积分抵扣列表
     * @param Back
     */
    public void get_UserScoreDeductionList(String type, String sort, String order, String keywords, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // All five values are always put, so type, sort, order and keywords must be non-null.
        map.put("type", type);
        map.put("sort", sort);
        map.put("order", order);
        map.put("keywords", keywords);
        map.put("page", page);
        getRequest(BaseApi.GET_USER_SCORE_DEDUCTION_LIST, map, Back);
    }

    /***
     * 获取积分奖励列表
     * @param Back
     */
    public void getScoreRewardList(String type, String sort, String order, String keywords, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Same parameters as get_UserScoreDeductionList, sent to the reward list URL.
        map.put("type", type);
        map.put("sort", sort);
        map.put("order", order);
        map.put("keywords", keywords);
        map.put("page", page);
        getRequest(BaseApi.GET_SCORE_REWARD_LIST, map, Back);
    }

    /***
     * 获取积分商城列表
     * @param Back
     */
    public void get_UserScoreShopList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.GET_USER_SCORE_SHOP_LIST, map, Back);
    }

    /***
     * 获取用户可用优惠券列表
     * @param Back
     */
    public void get_UserCouponList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.GET_USER_COUPON_LIST, map, Back);
    }

    /***
     * 获取优惠券商品列表
     * @param Back
     */
    public void get_CouponGoodsList(int c_id, String keywords, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("c_id", c_id);
        // keywords is always put and must be non-null.
        map.put("keywords", keywords);
        map.put("page", page);
        getRequest(BaseApi.GET_COUPON_GOODS_LIST, map, Back);
    }

    /***
     * 获取签到家数
     * @param shop_id
     * @param Back
     */
    public void get_UserSign(int shop_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        // shop_id is sent as an int in the signed query.
        getRequest(BaseApi.GET_USER_SIGN_SHOP, map, Back);
    }

    /**
     * 获取店铺优惠券列表
     *
     * @param shop_id
     * @param Back
     */
    public void get_ShopCouponList(int shop_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        getRequest(BaseApi.GET_SHOP_COUPON_LIST, map, Back);
    }

    /***
     * 获取店铺优惠券
     * @param cid
     * @param Back
     */
    public void get_ShopCoupon(int cid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        // cid is the coupon id and is sent in the signed query.
        getRequest(BaseApi.GET_SHOP_COUPON, map, Back);
    }

    /***
     * 获取官方拼团列表
     * @param tid
     * @param page
     * @param Back
     */
    public void get_GroupBuyList(int tid, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        // tid and page are both always sent.
        map.put("page", page);
        getRequest(BaseApi.GET_GROUP_BUY_LIST, map, Back);
    }

    /***
     *获取官方商品列表
     * @param oid
     * @param search_title
     * @param Back
     */
    public void getGoodsList(int oid, String search_title, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        // search_title is sent only when non-empty; oid is always sent.
        if (!TextUtils.isEmpty(search_title)) {
            map.put("search_title", search_title);
        }
        getRequest(BaseApi.OFFICIAL_GOODS_LIST, map, Back);
    }

    /***
     * 官方活动商品入驻
     * @param oid
     * @param Back
     */
    public void postGoodsJoin(int oid, List<GoodsJoinItem> list, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        // The list is turned into an Object[] so that Gson writes it as a JSON array under list,
        // each GoodsJoinItem serialized by its fields.
        Object[] strings = new Object[list.size()];
        Object[] integers = list.toArray(strings);
        map.put("list", integers);
        postRequest(BaseApi.GOODS_JOIN, map, Back);
    }

    /***
     * 获取我的商品列表
     * @param oid
     * @param status
     * @param Back
     */
    public void getMyGoods(int oid, String status, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // -1 means no activity filter and leaves oid out; status is always sent and must be
        // non-null.
        if (oid != -1) {
            map.put("oid", oid);
        }
        map.put("status", status);
        getRequest(BaseApi.MY_GOODS, map, Back);
    }

    /**
     * 我的商品活动列表
     *
     * @param status
     * @param Back
     */
    public void getMyOfficialData(String status, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        getRequest(BaseApi.MY_OFFICIAL, map, Back);
    }

    /***
     *重新申报
     * @param oaid
     * @param d_price
     * @param Back
     */
    public void postReapply(int oaid, String d_price, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("oaid", oaid);
        map.put("d_price", d_price);
        // A POST, so oaid and d_price go in the JSON body.
        postRequest(BaseApi.OFFICIAL_REAPPLY, map, Back);
    }

    /***
     * 删除官方商品
     * @param oaid
     * @param Back
     */
    public void delOfficialGoods(int oaid, int del_type, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("oaid", oaid);
        // del_type is sent under the key type.
        map.put("type", del_type);
        getRequest(BaseApi.DEL_OFFICIAL_GOODS, map, Back);
    }

    /**
     * 获取指定类型商品佣金信息
     *
     * @param type_id
     * @param Back
     */
    public void getGoodsCommissionList(int type_id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("type_id", type_id);
        // type_id is sent as an int in the signed query.
        getRequest(BaseApi.GOODS_COMMOSSION_LIST, map, Back);
    }

    /**
     * 获取提现佣金列表
     *
     * @param page
     * @param Back
     */
    public void getWithdrawCommissionList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.WITHDRAW_COMMISSION_LIST, map, Back);
    }

    /**
     * 获取待结算佣金列表
     *
     * @param Back
     */
    public void getNoSettlementCommissionList(HttpRequestCallBack Back) {
        // A null map is allowed: makeUrl substitutes a fresh HashMap, giving the same URL as an
        // empty map.
        getRequest(BaseApi.NO_SETTLEMENT_COMMISSION_LIST, null, Back);
    }

    /***
     * 积分签到首页
     * @param Back
     */
    public void getShopScoreDetail(HttpRequestCallBack Back) {
        getRequest(BaseApi.SHOP_SCORE_DETAIL, null, Back);
    }

    /**
     * 设置签到人数
     *
     * @param user_count
     * @param Back
     */
    public void setSignPeopleCount(int user_count, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // The count goes in the POST body under the key count.
        map.put("count", user_count);
        postRequest(BaseApi.SET_SIGN_PEOPLE_COUNT, map, Back);
    }

    /***
     * 设置签到状态
     * @param Back
     */
    public void setStatusSign(HttpRequestCallBack Back) {
        // No parameters; the token header and the fixed four entries are all that is sent.
        getRequest(BaseApi.SHOP_SCORE_STATUS_SIGN, null, Back);
    }

    /**
     * 设置积分返回状态
     * @param Back
     */
    public void setStatusBackScore(HttpRequestCallBack Back) {
        getRequest(BaseApi.SHOP_SCORE_STATUS_BACK_SCORE, null, Back);
    }

    /**
     * 积分充值
     * @param pay_methond
     * @param money
     * @param Back
     */
    public void integralRecharge(String pay_methond,String money, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // The method argument is sent under the key pay_method; both values go in the signed
        // query.
        map.put("pay_method", pay_methond);
        map.put("money", money);
        getRequest(BaseApi.SHOP_SCORE_RECHARGE, map, Back);
    }

    /***
     * 获取积分商品列表
     * @param page
     * @param Back
     */
    public void getShopScoreGoodsList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.SHOP_SCORE_GOODS_LIST, map, Back);
    }

    /***
     * 设置商品赠送积分
     * @param gid
     * @param ratio
     * @param Back
     */
    public void setScoreGoods(int gid, int ratio, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("ratio", ratio);
        // Single-goods setting: gid and ratio go in the JSON body.
        postRequest(BaseApi.SHOP_SCORE_SET_SCORE_GOODS, map, Back);
    }

    /**
     * 获取积分抵扣规则
     *
     * @param Back
     */
    public void getScoreRule(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        // An empty map is posted, so the body is {}.
        postRequest(BaseApi.GET_REALATT_SCORE_RULES, map, Back);
    }

    public void setScoreGoods(List<Integer> gid, int ratio, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // List.toArray gives an Object[], which Gson writes as a JSON array under gids; this
        // overload posts to the batch URL while the int overload posts a single gid.
        map.put("gids", gid.toArray());
        map.put("ratio", ratio);
        postRequest(BaseApi.SHOP_SCORE_BATCH_SET_SCORE_GOODS, map, Back);
    }

    /***
     * 获取积分订单待付款金额
     * @param page
     * @param Back
     */
    public void getWaitPayList(int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        getRequest(BaseApi.SHOP_SCORE_WAIT_PAY_LIST, map, Back);
    }

    /***
     *获取优惠券编辑列表
     * @param Back
     */
    public void getShopCouponList(String status, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("status", status);
        // status and page are both sent; status must be non-null.
        getRequest(BaseApi.SHOP_COUPON_LIST, map, Back);
    }

    /**
     * 优惠券编辑
     *
     * @param cid
     * @param name
     * @param type
     * @param discount_money
     * @param begin_money
     * @param amount_count_limit
     * @param count_per_user_limit
     * @param valid_start_time
     * @param valid_end_time
     * @param deliver_type
     * @param deliver_start_time
     * @param deliver_end_time
     * @param gidList
     * @param Back
     */
    public void postShopCouponEdit(int cid, String name, int type, String discount_money, String begin_money, int amount_count_limit,
                                   int count_per_user_limit, String valid_start_time, String valid_end_time, int deliver_type,
                                   String deliver_start_time, String deliver_end_time, List<Integer> gidList, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // cid -1 leaves id out of the body; every other field is always sent.
        if (cid != -1) {
            map.put("id", cid);
        }
        map.put("name", name);
        map.put("type", type);
        map.put("discount_money", discount_money);
        map.put("begin_money", begin_money);
        map.put("amount_count_limit", amount_count_limit);
        map.put("count_per_user_limit", count_per_user_limit);
        map.put("valid_start_time", valid_start_time);
        map.put("valid_end_time", valid_end_time);
        map.put("deliver_type", deliver_type);
        map.put("deliver_start_time", deliver_start_time);
        map.put("deliver_end_time", deliver_end_time);
        // valid_gid_list is sent only when gidList is non-null and non-empty, and then as a JSON
        // array.
        if (gidList != null && gidList.size() != 0) {
            Object[] strings = new Object[gidList.size()];
            Object[] integers = gidList.toArray(strings);
            map.put("valid_gid_list", integers);
        }
        postRequest(BaseApi.SHOP_COUPON_EDIT, map, Back);
    }

    /***
     *获取优惠券商品类别
     * @param Back
     */
    public void getShopGoodsTypeList(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.SHOP_COUPON_GOODS_TYPE_LIST, map, Back);
    }

    /**
     * 获取优惠券商品列表
     *
     * @param search_name
     * @param tid
     * @param Back
     */
    public void getShopGoodsList(String search_name, int tid, int cid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(search_name)) {
            map.put("search_name", search_name);
        }
        // Either filter is dropped when it holds its empty marker: an empty search_name or -1 for
        // tid or cid.
        if (tid != -1) {
            map.put("search_tid", tid);
        }
        if (cid != -1) {
            map.put("cid", cid);
        }
        getRequest(BaseApi.SHOP_COUPON_GOODS_LIST, map, Back);
    }

    /***
     * 获取优惠券详情
     * @param cid
     * @param Back
     */
    public void getShopCouponDetail(int cid, String status, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("status", status);
        map.put("page", page);
        // Coupon detail is paged and filtered by status, both always sent.
        getRequest(BaseApi.SHOP_COUPON_DETAIL, map, Back);
    }

    /**
     * 优惠券追加数量
     *
     * @param cid
     * @param add_amount
     * @param Back
     */
    public void shopCouponAddAmount(int cid, int add_amount, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        map.put("amount", add_amount);
        // add_amount is sent under the key amount.
        postRequest(BaseApi.SHOP_COUPON_ADD_AMOUNT, map, Back);
    }

    /***
     * 结束优惠券
     * @param cid
     * @param Back
     */
    public void shopCouponEnd(int cid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        getRequest(BaseApi.SHOP_COUPON_END, map, Back);
    }

    /***
     * 删除优惠券
     * @param cid
     * @param Back
     */
    public void shopCouponDel(int cid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        getRequest(BaseApi.SHOP_COUPON_DEL, map, Back);
    }

    /**
     * 获取优惠券规则
     *
     * @param Back
     */
    public void getCouponRegulation(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.COUPON_RULES, map, Back);
    }

    /***
     * 创建营销活动
     * @param id
     * @param title
     * @param start_time
     * @param end_time
     * @param goods_list
     * @param Back
     */
    public void createGroupBooking(int id, String title, String start_time, String end_time, List<GroupBookingGoods> goods_list, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // id -1 leaves id out of the body; goods_list must be non-null and is written as a JSON
        // array.
        if (id != -1) {
            map.put("id", id);
        }
        map.put("title", title);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        Object[] strings = new Object[goods_list.size()];
        Object[] integers = goods_list.toArray(strings);
        map.put("goods_list", integers);
        postRequest(BaseApi.GROUP_BUY_EDIT, map, Back);
    }

    /***
     * 获取拼团列表
     * @param status
     * @param page
     * @param Back
     */
    public void getGroupBuyList(String status, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        // status must be non-null; page is always sent.
        getRequest(BaseApi.SHOP_GROUP_BUY_LIST, map, Back);
    }

    /***
     * 删除拼团列表
     * @param id
     * @param Back
     */
    public void getGroupBuyDel(int id, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getRequest(BaseApi.SHOP_GROUP_BUY_DEL, map, Back);
    }

    /***
     * 获取拼团列表中的规则选择
     * @param Back
     */
    public void getShopGroupBuyGroupList(int gid, String status, int page, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("status", status);
        map.put("page", page);
        // gid, status and page are all sent; status must be non-null.
        getRequest(BaseApi.SHOP_GROUP_BUY_GROUP_LIST, map, Back);
    }

    /**
     * 获取拼团商品列表
     *
     * @param search_name
     * @param search_tid
     * @param Back
     */
    public void getShopGoodsList(String search_name, int search_tid, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // Same filter rule as the four-argument overload, without cid, but sent to the group-buy
        // goods URL.
        if (!TextUtils.isEmpty(search_name)) {
            map.put("search_name", search_name);
        }
        if (search_tid != -1) {
            map.put("search_tid", search_tid);
        }
        getRequest(BaseApi.SHOP_GROUP_BUY_GOODS_LIST, map, Back);
    }

    /***
     * 获取拼团设置介绍
     * @param Back
     */
    public void getGroupBuyShopRules(HttpRequestCallBack Back) {
        HashMap<String, Object> map = new HashMap<>();
        getRequest(BaseApi.GROUP_BUY_SHOP_RULES, map, Back);
    }


    /***
     * 修改订单收货地址
     * @param order_no
     * @param area
     * @param address
     * @param name
     * @param mobile
     * @param Back
     */
    public void updateOrderDeliver(String order_no, String area, String address, String name, String mobile, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        // The order number is sent under no, not order_no as in the order calls above.
        map.put("no", order_no);
        map.put("area", area);
        map.put("address", address);
        map.put("name", name);
        map.put("mobile", mobile);
        postRequest(BaseApi.UPDATE_ORDER_DELIVER, map, Back);
    }

    public void updateDeliverExpress(String order_no, int express_id, String deliver_no, HttpRequestCallBack Back) {
        Map<String, Object> map = new HashMap<>();
        map.put("no", order_no);
        map.put("express_id", express_id);
        // Also keyed by no; express_id is an int in the JSON body.
        map.put("deliver_no", deliver_no);
        postRequest(BaseApi.UPDATE_DELIVER_EXPRESS, map, Back);
    }

    public void join(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through POST: the caller's map becomes the JSON body.
        postRequest("/api/join/save-company-agent", map, Back);

    }

    /**
     * 获取省份数据
     *
     * @param map
     * @param Back
     */
    public void getProvinceList(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through GET, so the caller's map gains the four fixed entries and must be mutable.
        getRequest("/api/default/city", map, Back);
    }

    public void getShopList(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through GET to a literal path; the same mutable-map rule applies.
        getRequest("/api/page/default/local-shop", map, Back);
    }

    /**
     * 获取商品分类
     *
     * @param Back
     */
    public void getGoodsTypeList(HttpRequestCallBack Back) {
        // Uses the parameterless GET, so nothing beyond the fixed four entries is sent.
        getRequest("/api/shop/goods-type-list", Back);
    }

    /**
     * 代理商获取用户分页数据
     *
     * @param map
     * @param Back
     */
    public void getTeamUserList(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through POST; the map is serialized as the body and left unchanged.
        postRequest("/api/user/team-list", map, Back);
    }

    /**
     * 获取会员信息
     *
     * @param Back
     */
    public void getVipInfo(HttpRequestCallBack Back) {
        // Parameterless GET; the token header identifies the account.
        getRequest("/api/user/vip-info", Back);
    }

    /**
     * 付费购买会员
     *
     * @param map
     * @param Back
     */
    public void payVip(Map<String, Object> map, HttpRequestCallBack Back) {
        // A GET, so every entry of the caller's map is signed into the query.
        getRequest("/api/user/pay-vip", map, Back);
    }

    /***
     * 提币列表
     * @param map
     * @param Back
     */
    public void getGoldList(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through GET with the caller's paging and filter entries.
        getRequest("/api/user/account-gold-list", map, Back);
    }

    /**
     * 申请代理商入驻
     * @param map
     * @param Back
     */
    public void applySettleIn(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through POST; a null map posts {}.
        postRequest("/api/join/save-company-merchant2", map, Back);
    }

    /**
     * 余额提现列表
     * @param map
     * @param Back
     */
    public void withdrawList(Map<String, Object> map, HttpRequestCallBack Back) {
        // Pass-through GET; the caller's map receives the four fixed entries.
        getRequest("/api/user/withdraw-list", map, Back);
    }


    public static void main(String[] args) {


    }
}
