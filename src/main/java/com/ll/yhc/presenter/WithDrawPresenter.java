/*
 * Loads one page of the user's withdrawal list.
 */
package com.ll.yhc.presenter;

public interface WithDrawPresenter {
    /**
     * 获取用户提现列表
     */
    void getWithDrawList(int pageNo);
}
