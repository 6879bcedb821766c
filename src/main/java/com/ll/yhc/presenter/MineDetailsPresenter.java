/*
 * Declares the personal center requests: user details, new messages, and two statuses.
 */
package com.ll.yhc.presenter;

/**
 * 个人中心接口
 */
public interface MineDetailsPresenter {

    void getMineDetails();

    void checkNewMessage();

    void getAttStatus();

    //获取审核状态
    void getStatus();

}
