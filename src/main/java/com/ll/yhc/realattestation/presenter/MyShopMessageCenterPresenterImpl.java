/*
 * Fetches paged system and order messages and marks messages read, feeding a
 * MyShopMessageCenterView. The two list calls parse the response the same way. They differ only in
 * the request made and the success callback, onGetMsgSuccess or onGetOrderMsgSuccess, so the view
 * can tell the lists apart. All failures, including those from setMessageRead, arrive through
 * onGetMsgFailed.
 */
package com.ll.yhc.realattestation.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.MyShopMessageCenterView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserMessageValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopMessageCenterPresenterImpl implements MyShopMessageCenterPresenter {
    private MyShopMessageCenterView msgCenterView;
    private AttRequestModelImpl attRequestModel;

    public MyShopMessageCenterPresenterImpl(MyShopMessageCenterView msgCenterView) {
        this.msgCenterView = msgCenterView;
        attRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void getMsgCenter(int pageNum) {
        attRequestModel.getSystemMessage(pageNum, new HttpRequestCallBack() {

            @Override
            public void onError(StatusValues values) {
                msgCenterView.onGetMsgFailed(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The "message_list" array is required; without it the catch below reports a
                    // parse error to the view.
                    JSONArray total = result.getJSONArray("message_list");
                    Gson gson = new Gson();
                    // An empty Page is the default when the response has no "page" object.
                    Page page = new Page();
                    List<UserMessageValues> msgList = gson.fromJson(total.toString(), new TypeToken<List<UserMessageValues>>() {
                    }.getType());
                    if (result.has("page")) {
                        page = gson.fromJson(result.getJSONObject("page").toString(), Page.class);
                    }
                    // Zero unless the response carries "un_read_count".
                    int un_read_count = 0;
                    if (result.has("un_read_count")) {
                        // The count is read with getString and then parsed, so both 3 and "3" in
                        // the JSON give 3; a non-numeric value throws NumberFormatException, which
                        // the catch turns into onGetMsgFailed.
                        un_read_count = Integer.parseInt(result.getString("un_read_count"));
                    }
                    msgCenterView.onGetMsgSuccess(msgList, page, un_read_count);
                } catch (Exception e) {
                    // A fresh status carrying only an error message is passed on, so the view gets
                    // the same failure callback as for a network error.
                    StatusValues values = new StatusValues();
                    values.setError_message("json解析异常");
                    msgCenterView.onGetMsgFailed(values);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getOrderMsg(int pageNum) {
        attRequestModel.getOrderMessage(pageNum, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                msgCenterView.onGetMsgFailed(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONArray total = result.getJSONArray("message_list");
                    Gson gson = new Gson();
                    Page page = new Page();
                    List<UserMessageValues> msgList = gson.fromJson(total.toString(), new TypeToken<List<UserMessageValues>>() {
                    }.getType());
                    if (result.has("page")) {
                        page = gson.fromJson(result.getJSONObject("page").toString(), Page.class);
                    }
                    int un_read_count = 0;
                    if (result.has("un_read_count")) {
                        un_read_count = Integer.parseInt(result.getString("un_read_count"));
                    }
                    // Order messages are parsed exactly like system messages but reported through
                    // the order-specific callback.
                    msgCenterView.onGetOrderMsgSuccess(msgList, page, un_read_count);
                } catch (Exception e) {
                    StatusValues values = new StatusValues();
                    values.setError_message("json解析异常");
                    msgCenterView.onGetMsgFailed(values);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setMessageRead(int id) {
        attRequestModel.setMessageRead(id, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues values) {
                // A failed read mark uses the list-failure callback, so the view cannot tell it
                // apart from a failed fetch.
                msgCenterView.onGetMsgFailed(values);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Success only writes a log line; the view is not told.
                Log.e("tenda", "设置已读成功");
            }

        });
    }
}
