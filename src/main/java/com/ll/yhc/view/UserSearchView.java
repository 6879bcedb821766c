/*
 * Callback contract for the search screen. Loading history, loading hot searches and deleting
 * history each have a success method with its result and a fail method that receives a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.SearchValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

/**
 * 搜索页：历史记录和热门搜索
 */
public interface UserSearchView {

    void getSearchHistorySuccess(ArrayList<String> list);

    void getSearchHistoryFail(StatusValues statusValues);

    void getSearchHotSuccess(ArrayList<SearchValues> list);

    void getSearchHotFail(StatusValues statusValues);

    void getDeleteSearchHistorySuccess();

    void getDeleteSearchHistoryFail(StatusValues statusValues);
}
