package com.ll.yhc.realattestation.presenter;

/**
 * 我的店铺
 */
public interface MyShopPresenter {
    /**
     * 获取我的店铺信息
     */
    void getShopInfo();
}
