/*
 * Loads the details of one withdrawal, chosen by its id.
 */
package com.ll.yhc.presenter;

public interface WithDrawDetailsPresenter {

    /**
     * 获取用户提现详情
     */
    void getWithDrawDetails(int id);
}
