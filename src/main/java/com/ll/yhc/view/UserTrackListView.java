/*
 * Callback contract for the browsing-history screen. It pairs success and failure callbacks for
 * loading a page of goods with paging info, deleting selected goods, and clearing everything; each
 * failure carries a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

/**
 * 我的足迹
 */
public interface UserTrackListView {

    void getUserTrackListSuccess(ArrayList<GoodsValues> list, Page page);

    void getUserTrackListFail(StatusValues statusValues);

    /** 删除成功时带回删除的那些商品 */
    void getDeleteUserTrackSuccess(ArrayList<GoodsValues> list);

    void getDeleteUserTrackFail(StatusValues statusValues);

    void getDeleteAllUserTrackListSuccess();

    void getDeleteAllUserTrackListFail(StatusValues statusValues);
}
