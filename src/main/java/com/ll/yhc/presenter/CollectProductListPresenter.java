package com.ll.yhc.presenter;

/**
 * Presenter contract for listing and deleting favourited products. The type is passed straight
 * through to the list request.
 */
public interface CollectProductListPresenter {

    /**
     * 获取收藏商品数据
     */
    public void getCollectProductList(int type);

    /**
     * 删除收藏商品记录
     * @param id 收藏商品ID
     */
    public void deleteCollectProduct(int id);
}
