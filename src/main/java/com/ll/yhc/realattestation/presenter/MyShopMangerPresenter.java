/*
 * Shop management actions: replace the logo, background image or address.
 */
package com.ll.yhc.realattestation.presenter;

/**
 * 我的店铺->管理
 */
public interface MyShopMangerPresenter {
    void changeShopLogo(String path);

    void changeShopBg(String path);

    void changeShopAddress(String address);
}
