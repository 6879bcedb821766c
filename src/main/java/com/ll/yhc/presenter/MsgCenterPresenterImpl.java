/*
 * Loads paged general messages and order messages, and marks messages as read, for the message
 * center view. The two list requests parse the response the same way: "message_list" is required,
 * "page" and "un_read_count" are optional with defaults. Any parsing exception becomes a failure
 * with a fixed error message. Both list requests report failure through the same onGetMsgFailed
 * callback, and so does marking a message read. The view cannot tell from the callback which
 * request failed.
 */
package com.ll.yhc.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserMessageValues;
import com.ll.yhc.view.MsgCenterView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgCenterPresenterImpl implements MsgCenterPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private MsgCenterView msgCenterView;


    public MsgCenterPresenterImpl(MsgCenterView msgCenterView) {
        this.msgCenterView = msgCenterView;
        this.baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getMsgCenter(int pageNo) {
        baseRequestModel.getMsgCenter(pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                msgCenterView.onGetMsgFailed(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // getJSONArray throws when "message_list" is missing or not an array, so such
                    // a response ends in the catch block and becomes a failure, not an empty list.
                    JSONArray array = response.getJSONArray("message_list");
                    Gson gson = new Gson();
                    // Defaults to an empty Page, not null, when the response has no "page" object.
                    Page page = new Page();
                    List<UserMessageValues> valuesList = gson.fromJson(array.toString(),
                            new TypeToken<List<UserMessageValues>>() {
                            }.getType());
                    if (response.has("page")) {
                        page = gson.fromJson(response.getJSONObject("page").toString(), Page.class);
                    }
                    int un_redCount = 0;
                    if (response.has("un_read_count")) {
                        // The count is read as a string and then parsed. A JSON number 3 or a
                        // string "3" both give 3, while a non-numeric value throws
                        // NumberFormatException, which the catch turns into a failure.
                        un_redCount = Integer.parseInt(response.getString("un_read_count"));
                    }
                    msgCenterView.onGetMsgSuccess(valuesList, page, un_redCount);
                } catch (Exception e) {
                    // Broad catch: JSONException, NumberFormatException and Gson errors all lead
                    // to the same failure callback with the fixed error text.
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    msgCenterView.onGetMsgFailed(status);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getOrderMsg(int pageNo) {
        baseRequestModel.getOrderMsg(pageNo, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                msgCenterView.onGetMsgFailed(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Parses the response the same way as getMsgCenter, but reports success
                    // through onGetOrderMsgSuccess.
                    JSONArray array = response.getJSONArray("message_list");
                    Gson gson = new Gson();
                    Page page = new Page();
                    List<UserMessageValues> valuesList = gson.fromJson(array.toString(),
                            new TypeToken<List<UserMessageValues>>() {
                            }.getType());
                    if (response.has("page")) {
                        page = gson.fromJson(response.getJSONObject("page").toString(), Page.class);
                    }
                    int un_redCount = 0;
                    if (response.has("un_read_count")) {
                        un_redCount = Integer.parseInt(response.getString("un_read_count"));
                    }
                    msgCenterView.onGetOrderMsgSuccess(valuesList, page, un_redCount);
                } catch (Exception e) {
                    StatusValues status = new StatusValues();
                    status.setError_message("json解析异常");
                    msgCenterView.onGetMsgFailed(status);
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void setMessageRead(int msgId) {
        // A successful response body is ignored and only logged, while errors go through
        // onGetMsgFailed like the list requests.
        baseRequestModel.setMessageRead(msgId, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorStatus) {
                msgCenterView.onGetMsgFailed(errorStatus);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.e("tenda", "设置已读成功");
            }
        });
    }
}
