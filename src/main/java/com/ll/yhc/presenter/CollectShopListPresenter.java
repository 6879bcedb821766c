/*
 * Declares fetching favourite shops by type and deleting one favourite by its id.
 */
package com.ll.yhc.presenter;

public interface CollectShopListPresenter {

    /**
     * 获取收藏店铺数据
     */
    public void getShopCollectList(int type);

    public void deleteCollectShop(int id);
}
