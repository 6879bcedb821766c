/*
 * Fetches one page of a goods item's comments through the request model from
 * BaseRequestModelImpl.getInstance() and hands the result to the view passed to the constructor.
 * getData turns the tab type into three flag arguments. On success, the callback parses
 * comment_list, page and comment_info with Gson and calls v_onGetDataSuccess. On error, it
 * forwards the status unchanged to v_onGetFail.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.CommentInfoValues;
import com.ll.yhc.values.GoodesDetailsComment;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.AllCommentView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of a goods item's comments for AllCommentView. The type is the comment tab's
 * filter code: 2 with pictures, 3 newest, 4 with a follow-up, anything else all.
 */
public class AllCommentPresenterImpl implements AllCommentPresenter {

    private AllCommentView allCommentView;
    private BaseRequestModelImpl baseRequestModel;

    public AllCommentPresenterImpl(AllCommentView allCommentView) {
        this.allCommentView = allCommentView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getData(String goodId, String page, String per_page, String type, String order, String sort) {
        // At most one of the three flags is "1" and the others are null. For example, type "3"
        // sends (null, "1", null), and any type other than "2", "3" or "4", including null, sends
        // all three as null.
        baseRequestModel.get_AllComment(goodId, "2".equals(type) ? "1" : null, "3".equals(type) ? "1" : null,
                "4".equals(type) ? "1" : null, page, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Gson gson = new Gson();
                        // Each entry holds comment, append and reply objects.
                        ArrayList<GoodesDetailsComment> list = new ArrayList<>();
                        JSONArray array = response.optJSONArray("comment_list");
                        // A missing comment_list gives an empty list rather than null, so the view
                        // is always handed a list.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            list.add(gson.fromJson(array.optJSONObject(i).toString(), GoodesDetailsComment.class));
                        }
                        JSONObject pageJson = response.optJSONObject("page");
                        JSONObject infoJson = response.optJSONObject("comment_info");
                        // A missing page object reaches the view as null, while a missing
                        // comment_info becomes a fresh CommentInfoValues, so the page argument is
                        // the only one that can be null.
                        allCommentView.v_onGetDataSuccess(list,
                                pageJson == null ? null : gson.fromJson(pageJson.toString(), Page.class),
                                infoJson == null ? new CommentInfoValues() : gson.fromJson(infoJson.toString(), CommentInfoValues.class));
                    }

                    @Override
                    public void onError(StatusValues status) {
                        allCommentView.v_onGetFail(status);
                    }
                });
    }
}
