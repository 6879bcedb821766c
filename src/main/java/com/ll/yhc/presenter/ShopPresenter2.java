/*
 * Declares shop page actions: details, paged goods, and collecting or uncollecting.
 */
package com.ll.yhc.presenter;

public interface ShopPresenter2 {
    void getShopDetail(int shopId);
    void getGoods(int shopId,int pageNum);
    void collectShop(int shopId);
    void cancelCollectShop(int shopId);
}
