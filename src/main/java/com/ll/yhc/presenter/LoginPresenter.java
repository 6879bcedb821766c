/*
 * Declares login with mobile, password and oaid, and fetching the user's details.
 */
package com.ll.yhc.presenter;

/**
 * 登录接口
 */
public interface LoginPresenter {
    void onLogin(final String mobile, final String psw, final String oaid);

    //获取用户信息
    void getMineDetails();
}
