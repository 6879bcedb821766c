/*
 * Declares cart actions: loading the cart list, changing an item's amount and removing an item.
 */
package com.ll.yhc.presenter;

public interface ShopCartPresenter {
    void onGetShopCartList(String retId);

    void onSetGoodsAmount(String shopId,String goodsId, String specId, String goodsAmount, boolean operate);

    void onDeleteGoods(String shopId,String goodsId, String specId);
}
