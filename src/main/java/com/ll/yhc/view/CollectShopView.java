/*
 * Callbacks for collected shops: listing returns CollectShop entries with their Page, and deletion
 * succeeds with no payload, so the caller must track which entry was removed; failures carry
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.CollectShop;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface CollectShopView {
    /**
     * 获取店铺收藏列表成功
     * @param collectShopList
     * @param page
     */
    void v_getShopCollectListSuccess(ArrayList<CollectShop> collectShopList, Page page);

    /**
     * 获取店铺收藏列表失败
     */
    void v_getShopCollectListFail(StatusValues statusValues);

    /**
     * 删除店铺收藏成功
     */
    void v_deleteShopCollectSuccess();

    /**
     * 删除店铺的收藏失败
     * @param statusValues
     */
    void v_deleteShopCollectFail(StatusValues statusValues);



}
