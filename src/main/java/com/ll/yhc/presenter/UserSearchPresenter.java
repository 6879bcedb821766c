/*
 * Search screen actions: load the search history, load hot search terms, and clear the history.
 */
package com.ll.yhc.presenter;

public interface UserSearchPresenter {

    /**
     * 用户搜索历史
     */
    void getUserSearchHistoryList();

    /**
     * 用户热门搜索
     * @param hots
     */
    void getUserSearchHotList(int hots);

    /**
     * 删除搜索历史列表
     */
    void getDeleteSearchHistoryList();

}
