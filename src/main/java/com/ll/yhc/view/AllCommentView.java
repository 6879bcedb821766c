/*
 * Callback pair for loading comments: success passes the GoodesDetailsComment list, its Page and a
 * CommentInfoValues in a single call, so all three can be applied together; failure carries
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.CommentInfoValues;
import com.ll.yhc.values.GoodesDetailsComment;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface AllCommentView {
    /**
     * 获取数据成功
     * @param allCommentList
     * @param pageValues
     * @param commentInfo
     */
    public void v_onGetDataSuccess(ArrayList<GoodesDetailsComment> allCommentList,Page pageValues,CommentInfoValues commentInfo);

    /**
     * 获取数据失败
     * @param statusValues
     */
    public void v_onGetFail(StatusValues statusValues);
}
