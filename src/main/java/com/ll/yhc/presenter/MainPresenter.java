package com.ll.yhc.presenter;

/**
 * 首页接口
 */
public interface MainPresenter {
    // 检查版本
    void get_CheckVersion();

}
